package com.solvolia.vgdrm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession.VGDrmStreamViewingSessionType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSessionStatus;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The DRM agent stand-in through the first commit's viewing session classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VGDrmAgentTest {
    private final ArrayList<Intent> notifications = new ArrayList<>();

    @Test
    public void initialiseActivateOpenSessionsDownloadAndDelete() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");
        filter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION");
        filter.addCategory("com.solvolia.vgdrm.security.category.VGDRM_CATEGORY_SECURE_SESSION_STATUS");
        filter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                notifications.add(intent);
            }
        }, filter);
        VGDrmFactory factory = VGDrmFactory.getInstance();
        VGDrmController controller = factory.getVGDrmController();
        int[] results = {-1, -1};
        controller.setOnInitializationListener(status -> results[0] = status);
        controller.setOnActivationListener((status, payload) -> results[1] = status);
        HashMap<String, String> config = new HashMap<>();
        config.put("SDK_CONTENT_DOWNLOAD_PATH", context.getCacheDir() + "/mgw");
        controller.setConfiguration(context, config);
        controller.initDrm(context);
        controller.activateDevice(1, "12345", "", VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE, "d", VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
        idle();
        assertEquals(0, results[0]);
        assertEquals(-35651582, results[1]);
        controller.activateDevice(1, "12345", "token", VGDrmController.VGDrmActivationReason.VGDRM_ACTIVATION_REASON_NEW_DEVICE, "d", VGDrmController.VGDrmActivationType.VGDRM_ACTIVATION_TYPE_NORMAL);
        idle();
        assertEquals(0, results[1]);
        assertEquals("12345", controller.getHouseholdRef());

        VGDrmSecureSession secureSession = factory.createVGDrmSecureSession();
        secureSession.setPeerIP("127.0.0.1");
        secureSession.setPeerPort(120);
        secureSession.openAsync();
        VGDrmSecureSessionStatus sessionStatus = (VGDrmSecureSessionStatus) next().getSerializableExtra("vgdrmSecureSessionStatus");
        assertEquals(0, sessionStatus.getSecureSessionStatus() + sessionStatus.getProximityStatus());

        VGDrmHomeNetworkStreamViewingSession stream = factory.createVGDrmHomeNetworkViewingSession(VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_VOD);
        stream.setURLType(VGDrmURLType.VGDRM_URL_TYPE_FULL);
        stream.setURL("http://127.0.0.1:4730/devices/1/play");
        stream.setSecureSession(secureSession);
        stream.startAsync();
        Intent ready = next();
        assertEquals(1032585360, ((VGDrmStatus) ready.getSerializableExtra("vgdrmStatusObj")).getStatusCode());
        assertTrue(stream.equals((com.solvolia.vgdrm.api.media.VGDrmViewingSession) ready.getSerializableExtra("viewingSessionObject")));
        assertEquals("http://127.0.0.1:4730/devices/1/play", stream.getLocalURL());

        VGDrmOTTStreamViewingSession ott = factory.createVGDrmOTTStreamViewingSession(VGDrmStreamViewingSessionType.VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM);
        ott.setContentId("7");
        ott.setURL("not a url");
        ott.startAsync();
        assertEquals(-41942908, ((VGDrmStatus) next().getSerializableExtra("vgdrmStatusObj")).getStatusCode());

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] content = new byte[40000];
        server.createContext("/rec", exchange -> {
            exchange.sendResponseHeaders(200, content.length);
            exchange.getResponseBody().write(content);
            exchange.close();
        });
        server.start();
        try {
            VGDrmHomeNetworkDownloadRequest request = factory.createVGDrmHomeNetworkDownloadRequest();
            request.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/rec");
            request.setMetadata("{\"SourceType\":\"SL\"}");
            request.setContentBitrate(2048000);
            request.setSecureSession(secureSession);
            VGDrmDownloadAsset asset = factory.getVGDrmHomeNetworkDownloader().addDownloadAssetRequest(request);
            for (int i = 0; i < 100 && asset.getDownloadState() != VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED; i++) {
                Thread.sleep(50);
            }
            assertEquals(39, asset.getAvailableKBytes());
            VGDrmFileViewingSession file = factory.createVGDrmFileViewingSession();
            file.setAsset(factory.getVGDrmLocalCatalog().getAssetByRecordId(asset.getRecordId()));
            file.startAsync();
            idle();
            Intent fileReady = notifications.get(notifications.size() - 1);
            assertEquals(1032585360, ((VGDrmStatus) fileReady.getSerializableExtra("vgdrmStatusObj")).getStatusCode());
            assertTrue(file.getLocalURL().startsWith("file:"));
            factory.getVGDrmLocalCatalog().deleteAsset(asset);
            try {
                factory.getVGDrmLocalCatalog().getAssetByRecordId(asset.getRecordId());
                throw new AssertionError("deleted asset still listed");
            } catch (VGDrmCatalogException expected) {
            }
        } finally {
            server.stop(0);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        idle();
        return notifications.remove(0);
    }
}
