package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;

/**
 * The picture-in-picture app-op check of API 29 and up.
 */
@TargetApi(29)
public final class AppOpsApi29 {
    public static int checkOp(AppOpsManager manager, int uid) {
        return manager.unsafeCheckOpNoThrow("android:picture_in_picture", uid, "sky.com");
    }
}
