/*
 * Holds the DRM viewing sessions and their broadcast receivers, turns DRM status objects into
 * text, and forwards statuses to a Handler as Messages. The receivers update viewingUrl and call
 * sendStatus, while stop tears down whichever session kind active selects and unregisters that
 * kind's receiver.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;

public final class DrmSessionManager {
    public Context context;
    public VGDrmFileViewingSession fileSession;
    public FileSessionReceiver fileSessionReceiver;
    public Handler handler;
    public VGDrmHomeNetworkStreamViewingSession homeNetworkSession;
    public static DrmSessionManager instance;
    public VGDrmOTTStreamViewingSession ottSession;
    public ViewingSessionReceiver viewingSessionReceiver;
    public String viewingUrl;
    /**
     * When true, stop handles the stream sessions (OTT or home network) and their receiver; when
     * false, it handles the file session.
     */
    public boolean active;

    /**
     * For the bitrate code the payload is written in decimal, so payload 5000 gives "Bitrate
     * change:  5000". Otherwise a non-zero code becomes "0x" plus its hex plus its error name, and
     * zero gives an empty string; a non-zero payload is then appended in hex, so 255 is written as
     * "ff".
     */
    public static String describeStatus(DrmSessionManager manager, VGDrmStatus vGDrmStatus) {
        StringBuilder builder;
        String str;
        if (vGDrmStatus.getStatusCode() == 2141192193) {
            builder = new StringBuilder("Bitrate change:  ");
            builder.append(vGDrmStatus.getStatusPayload());
        } else {
            if (vGDrmStatus.getStatusCode() != 0) {
                str = "0x" + Integer.toHexString(vGDrmStatus.getStatusCode()) + ":" + DrmManager.errorCodeToString(vGDrmStatus.getStatusCode());
            } else {
                str = "";
            }
            if (vGDrmStatus.getStatusPayload() == 0) {
                return str;
            }
            builder = ConfigAdapter.startBuilderWith2(str, " Payload: 0x");
            builder.append(Integer.toHexString(vGDrmStatus.getStatusPayload()));
        }
        return builder.toString();
    }

    /**
     * arg1 carries the caller's message kind. The bundle always holds Type 2 plus the message,
     * viewing URL and status code, and with no handler set the status is dropped.
     */
    public final void sendStatus(int i, int status, String str, String str2) {
        Message obtain = Message.obtain();
        obtain.arg1 = i;
        Bundle data = obtain.getData();
        data.clear();
        data.putInt("Type", 2);
        data.putString("message", str);
        data.putString("viewingurl", str2);
        data.putInt("status", status);
        obtain.setData(data);
        if (this.handler != null) {
            Handler handler2 = this.handler;
            handler2.sendMessage(obtain);
        }
    }

    public final void stop(Context context) {
        context.toString();
        LocalBroadcastManager instance3 = LocalBroadcastManager.getInstance(context);
        // Only one stream session is stopped: the OTT session if there is one, otherwise the home
        // network one.
        if (this.active) {
            if (this.ottSession != null) {
                try {
                    this.ottSession.toString();
                    this.ottSession.stop();
                    this.ottSession = null;
                } catch (VGDrmIllegalStateException e) {
                    e.getMessage();
                    this.ottSession = null;
                }
            } else if (this.homeNetworkSession != null) {
                this.homeNetworkSession.stop();
                this.homeNetworkSession = null;
            }
            instance3.unregisterReceiver(this.viewingSessionReceiver);
        } else {
            if (this.fileSession != null) {
                this.fileSession.stop();
                this.fileSession = null;
            }
            instance3.unregisterReceiver(this.fileSessionReceiver);
        }
        // Both paths end with no viewing URL and active false, whichever session existed.
        this.viewingUrl = null;
        this.active = false;
    }
}
