/*
 * Starts a protected download for a transcode booking on a home-network receiver. It POSTs to the
 * receiver's play-sessions endpoint for the booking id and reads the play and subtitle links from
 * the JSON reply. It then builds asset info with DRM settings and the given secure session, and
 * hands it to the shared download client.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.model.Receptor;

public final class PlaybackSessionTask implements Runnable {
    public final Receptor receptor;
    public final HMCTranscodeBooking booking;
    public final Context context;
    public final VGDrmSecureSession session;

    public PlaybackSessionTask(Receptor receptor, HMCTranscodeBooking booking, Context context, VGDrmSecureSession session) {
        this.receptor = receptor;
        this.booking = booking;
        this.context = context;
        this.session = session;
    }

    @Override
    public final void run() {
        // Any failure ends the task without starting a download; the failure is logged and, as
        // on a session error, the queue moves on to the next booking.
        try {
            AssetInfo info = new AssetInfo();
            info.sourceType = VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA;

            // Get the play session data
            String url = "http://" + receptor.ip + ":" + NetUtils.hmcPort + "/devices/" + receptor.hmcId + "/playsessions?instanceId=" + URLEncoder.encode(booking.id);

            SpeechAuthClient client = new SpeechAuthClient(context, 4);
            String result = client.fetchString(url, SpeechAuthClient.HttpMethod.POST, null, null, false);
            JSONObject jsonData = new JSONObject(result);
            jsonData.toString(3);

            // Builds metadata of the form {"items":[{"id":booking
            // id,"subtitleUrl":href}],"SourceType":"SL"}.
            JSONObject vsrOpNpvrData = new JSONObject();
            vsrOpNpvrData.put("items", new JSONArray());
            vsrOpNpvrData.getJSONArray("items").put(new JSONObject());
            vsrOpNpvrData.getJSONArray("items").getJSONObject(0).put("id", booking.id);
            vsrOpNpvrData.put("SourceType", "SL");
            // The reply must hold _links.subtitleUrl.href; a missing key throws JSONException,
            // which the catch below handles.
            vsrOpNpvrData.getJSONArray("items").getJSONObject(0).put("subtitleUrl", jsonData.getJSONObject("_links").getJSONObject("subtitleUrl").getString("href"));

            info.metadata = vsrOpNpvrData.toString();
            vsrOpNpvrData.toString(3);

            info.protectionType = VGDrmProtectionType.VGDRM_PROTECTION_TYPE_VGDRM_DRM;
            info.setAssetType(3);
            info.parseBitrates();
            info.urlType = VGDrmURLType.VGDRM_URL_TYPE_FULL;
            // The play link comes from _links.playUrl.href in the same reply and is used as a full
            // URL.
            info.sourceUrl = jsonData.getJSONObject("_links").getJSONObject("playUrl").getString("href");

            // The secure session passed in is attached last, just before the download starts.
            info.secureSession = session;

            ((DownloadClientImpl) BookingCache.downloadClient).startDownload(context, info);

        } catch (Exception e) {
            Log.e("PlaybackSessionTask", "Play session request or download start failed", e);
            BookingCache.downloadHandler.advanceQueue();
        }
    }
}
