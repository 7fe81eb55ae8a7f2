/*
 * Runs FontLoader.load for one key, context, query and mode as a Callable so it can be submitted
 * to an executor. Any Throwable from the load becomes a Result built with -3, so call never
 * throws.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class ResourceLoadCallable implements Callable {
    public final Context context;
    public final String key;
    public final int mode;
    public final FontQuery request;

    public ResourceLoadCallable(String key, Context context, FontQuery request, int mode) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final Object call() {
        FontLoader.Result result;
        try {
            result = FontLoader.load(this.key, this.context, this.request, this.mode);
        } catch (Throwable e) {
            result = new FontLoader.Result(-3);
        }
        return result;
    }
}
