/*
 * Shows a toast describing a VGDrm software-upgrade status that arrives as an integer extra. The
 * integer is treated as an ordinal into VGDrmSoftwareUpgradeStatus, and three of the enum values
 * get their own message. Anything else, including out-of-range numbers, produces a generic message
 * that shows the raw value.
 */
package sky.com.utils.vgdrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solvolia.vgdrm.api.base.VGDrmController;

public class VGDrmStatusUpdate extends BroadcastReceiver {
    
    @Override
    public final void onReceive(Context context, Intent intent) {

        // A missing extra reads as 0, so it is handled like ordinal 0.
        int intExtra = intent.getIntExtra("softwareUpgradeStatus", 0);
        VGDrmController.VGDrmSoftwareUpgradeStatus[] statusValues = VGDrmController.VGDrmSoftwareUpgradeStatus
                .values();
        // The bounds check maps out-of-range values to null instead of throwing. For example, -1
        // gives null and ends in the generic "Status Notification: -1" toast.
        VGDrmController.VGDrmSoftwareUpgradeStatus status = intExtra >= 0 && intExtra < statusValues.length
                ? statusValues[intExtra] : null;

        if (status == VGDrmController.VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_UP_TO_DATE) {
            
            Toast.makeText(context, "UPDATE: Software is up to date", Toast.LENGTH_LONG).show();
            
        } else if (status == VGDrmController.VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_OPTIONAL_UPDATE) {
            
            Toast.makeText(context, "UPDATE: Software update is optional", Toast.LENGTH_LONG).show();
        
        } else if (status == VGDrmController.VGDrmSoftwareUpgradeStatus.VGDRM_SW_UPGRADE_MANDATORY_UPDATE) {
            
            Toast.makeText(context, "UPDATE: Software update is mandatory", Toast.LENGTH_LONG).show();
        
        } else {
            Toast.makeText(context, "Status Notification: " + intExtra, Toast.LENGTH_LONG).show();
        }
        
        
    }
}
