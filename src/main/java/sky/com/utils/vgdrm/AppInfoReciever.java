/*
 * Turns VGDrm notification broadcasts into local in-process broadcasts for the rest of the app.
 * Only intents with the VGDrm notification action are handled, and the intent's category picks the
 * path. Viewing-session notifications forward the status code and payload of the VGDrmStatus
 * extra. Every other category forwards the app data string from the VGDrmAppInfo extra and also
 * shows it in a toast. Both paths send through LocalBroadcastManager, so the results reach only
 * receivers registered inside this process.
 */
package sky.com.utils.vgdrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.solvolia.vgdrm.api.generic.VGDrmAppInfo;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AppInfoReciever extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction();
        // Intents with any other action fall straight through, so this receiver does nothing for
        // them.
        if (intent.getAction().equals(
                "com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")) {
            // Removing the sticky copy keeps the same notification from being delivered again to
            // receivers registered later.
            if (isInitialStickyBroadcast()) {
                context.removeStickyBroadcast(intent);
            }

            VGDrmStatus vgDrmStatusObj = (VGDrmStatus) intent
                    .getSerializableExtra("vgdrmStatusObj");

            // The viewing-session category selects status forwarding; any other category is
            // treated as an app-info notification.
            if (intent.getCategories().contains(
                    "com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION")) {
                VGDrmViewingSession vgDrmViewingSessionObj = (VGDrmViewingSession) intent
                        .getSerializableExtra("viewingSessionObject");

                if (vgDrmViewingSessionObj != null) {
                    // One specific status code is deliberately left without a broadcast; every
                    // other code is forwarded.
                    if (vgDrmStatusObj.getStatusCode() == 1032585360) {

                    } else {
                        int statusCode = vgDrmStatusObj.getStatusCode();
                        int statusPayload = vgDrmStatusObj.getStatusPayload();
                        int statusString = vgDrmStatusObj.getStatusCode();
                        
                        // Listeners read the raw code from "VGDRM_STATUS" and the payload from
                        // "VGDRM_STATUS_PAYLOAD".
                        Intent errorNotifIntent = new Intent("com.cisco.APP_STATUS");
                        errorNotifIntent.putExtra("VGDRM_STATUS", statusCode);
                        errorNotifIntent.putExtra("VGDRM_STATUS_PAYLOAD", statusPayload);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(errorNotifIntent);
                    }
                }
            } else {
                System.out.println("-----ALEX onReceive AppInfoReciever---:::"
                        + context);
                VGDrmAppInfo appInfo = (VGDrmAppInfo) intent
                        .getSerializableExtra("vgdrmExtraAppInformation");
                // Nothing is sent and no toast appears when the app-info extra is absent.
                if (appInfo != null) {
                    String appData = appInfo.getAppData();
                    System.out
                            .println("-----ALEX onReceive appData---:::"
                                    + appData);
                    
                    Intent appInfoIntent = new Intent("com.cisco.APP_INFO");
                    appInfoIntent.putExtra("VGDRM_INFO", appData);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(appInfoIntent);
                    
                    // The toast is centred on screen with no offset and shows the same data string
                    // that was broadcast.
                    Toast toast = Toast.makeText(context,"DRM::: app info details:::" + appData,Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0,0);
                    toast.show();
                }
            }
        }
    }
}
