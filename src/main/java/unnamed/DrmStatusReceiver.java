/*
 * Turns VGDrm status notifications into a readable status line and hands it to
 * DownloadClientImpl.broadcastStatus with arg2 28 and the raw status code.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solvolia.vgdrm.api.generic.VGDrmStatus;

public final class DrmStatusReceiver extends BroadcastReceiver {
    public final DownloadClientImpl client;

    public DrmStatusReceiver(final DownloadClientImpl client) {
        this.client = client;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        intent.getAction();
        if (!intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")) {
            return;
        }
        // The sticky broadcast is removed before the category check, so it is cleared even when it
        // is not a status notification.
        if (this.isInitialStickyBroadcast()) {
            context.removeStickyBroadcast(intent);
        }
        if (!intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_STATUS")) {
            return;
        }
        final VGDrmStatus vgDrmStatus = (VGDrmStatus)intent.getSerializableExtra("vgdrmStatusObj");
        String s = "";
        // A nonzero code gets a hex prefix. Code 26 gives "0x1a: ", then a space and the
        // DrmManager.errorCodeToString text, while code 0 gives only a space and the text.
        if (vgDrmStatus.getStatusCode() != 0) {
            final StringBuilder sb = new StringBuilder("0x");
            s = sb.append(Integer.toHexString(vgDrmStatus.getStatusCode())).append(": ").toString();
        }
        this.client.broadcastStatus(new StringBuilder().append(s).append(" ").append(DrmManager.errorCodeToString(vgDrmStatus.getStatusCode())).toString(), 28, vgDrmStatus.getStatusCode());
    }
}
