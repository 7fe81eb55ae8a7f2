package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context wrapper over the given base context (ContextBase's parent).
 */
public class ContextHolder extends ContextWrapper {
    public ContextHolder(Context base) {
        super(base);
    }
}
