package unnamed;

import android.content.Context;

import com.solvolia.vgdrm.api.generic.VGDrmFactory;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The process's DownloadClientImpl, built on first use over the DRM SDK's downloaders.
 */
public final class DownloadClientFactory {

    public static synchronized DownloadClientImpl getDownloader(Context context) {
        if (DownloadClientImpl.instance == null) {
            DownloadClientImpl client = new DownloadClientImpl();
            client.context = context.getApplicationContext();
            client.ottHandlers = new ArrayList();
            client.slHandlers = new ArrayList();
            client.assets = new Vector();
            VGDrmFactory factory = VGDrmFactory.getInstance();
            client.ottDownloader = factory.getVGDrmOTTDownloader();
            client.homeNetworkDownloader = factory.getVGDrmHomeNetworkDownloader();
            client.localCatalog = factory.getVGDrmLocalCatalog();
            client.notificationReceiver = new DownloadNotificationReceiver(client);
            DownloadClientImpl.instance = client;
        }
        return DownloadClientImpl.instance;
    }
}
