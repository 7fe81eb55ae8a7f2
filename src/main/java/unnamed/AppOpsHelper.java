/*
 * Static pass-throughs to Android platform calls: getting a system service by its class, noting a
 * proxy app-op through AppOpsManager in a throwing or a no-throw form, and mapping a permission to
 * its app-op name.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {

    public static Object getSystemService(Context context, Class serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int recordProxyOp(AppOpsManager manager, String opName, String packageName) {
        return manager.noteProxyOp(opName, packageName);
    }

    public static int recordProxyOpNoThrow(AppOpsManager manager, String opName, String packageName) {
        return manager.noteProxyOpNoThrow(opName, packageName);
    }

    public static String toOpName(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }
}
