/*
 * Wraps Handler.createAsync, building a handler on the given looper whose messages are
 * asynchronous.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
   public static Handler createAsyncHandler(Looper looper) {
      return Handler.createAsync(looper);
   }
}
