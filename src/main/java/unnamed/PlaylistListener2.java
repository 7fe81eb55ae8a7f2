/*
 * Extends SelectionListener with callbacks for a list of selections and for completion.
 */
package unnamed;

import java.util.List;

public interface PlaylistListener2 extends SelectionListener {
    void onSelected(List selections);

    void onComplete();
}
