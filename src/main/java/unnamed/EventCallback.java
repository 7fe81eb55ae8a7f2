/*
 * Listener interface that receives each SourceEvent through one onEvent callback.
 */
package unnamed;

import java.util.EventListener;

public interface EventCallback
    extends EventListener
{

    void onEvent(SourceEvent sourcevent);
}
