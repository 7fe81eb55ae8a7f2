/*
 * Static factories build single process-wide DownloadClientImpl and DrmSessionManager objects from
 * a Context, filling in their collections and receivers before storing each in that class's static
 * instance field. Later calls return the stored object and do not use the new context.
 * errorCodeToString turns numeric status codes into their constant names, and create builds a view
 * model reflectively from its class. The remaining instance methods have empty bodies.
 */
package unnamed;

import android.content.Context;

import com.solvolia.vgdrm.api.generic.VGDrmFactory;

import java.util.ArrayList;
import java.util.Vector;

public class DrmManager implements ViewModelFactory {
    public static DrmManager instance = null;
    /** As a parse's root (ResultXmlHandler.getRoot): its sentences and values, and their interpretations. */
    public RecognitionResult result;
    public InterpretationWrapper interpretations;
    public static DownloadClientImpl getDownloader(Context context)
    {
        // Lazy creation: the first call's context is kept and every later call returns that same
        // client.
        if(DownloadClientImpl.instance == null)
        {
            DownloadClientImpl drm = new DownloadClientImpl();
            drm.assets = new Vector<>();
            drm.slHandlers = new ArrayList<>();
            drm.ottHandlers = new ArrayList<>();
            drm.notificationReceiver = new DownloadNotificationReceiver(drm);
            // The status receiver is built with the client, but no reference to it is kept here.
            new DrmStatusReceiver(drm);

            drm.context = context;
            // The OTT downloader, home-network downloader and local catalog all come from the
            // VGDrmFactory singleton.
            drm.ottDownloader =  VGDrmFactory.getInstance().getVGDrmOTTDownloader();
            drm.homeNetworkDownloader = VGDrmFactory.getInstance().getVGDrmHomeNetworkDownloader();
            drm.localCatalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();

            DownloadClientImpl.instance = drm;
        }

        return DownloadClientImpl.instance;
    }

    public static DrmSessionManager getLocalManager(Context context)
    {
        // Calling toString on context makes a null context throw NullPointerException before the
        // singleton check.
        context.toString();
        if(DrmSessionManager.instance == null)
        {
            DrmSessionManager local = new DrmSessionManager();

            // A new session manager starts inactive, with its viewing and file receivers bound to
            // it.
            local.active = false;
            local.viewingSessionReceiver = new ViewingSessionReceiver(local);
            local.fileSessionReceiver = new FileSessionReceiver(local);

            context.toString();
            local.context = context;

            DrmSessionManager.instance = local;
        }

        return DrmSessionManager.instance;
    }

    public static final String errorCodeToString(int errCode)
    {
        // Each listed code maps to one constant name; any other code yields an empty string, not
        // null.
        switch (errCode)
        {
            case -41942936:
                return "VGDRM_DOWNLOAD_ERROR";
            case -1109393385:
                return "VGDRM_STATUS_CONNECTION_REQUIRED";
            case -18874362:
                return "VGDRM_VIEWING_SERVER_CONNECTION_PROBLEM";
            case -41942935:
                return "VGDRM_STATUS_SESSION_ERROR";
            case -41942919:
                return "VGDRM_STATUS_LOCALIZATION_FAILED";
            case -41942908:
                return "VGDRM_STATUS_WRONG_URL_FORMAT";
            case -41942920:
                return "VGDRM_STATUS_EMPTY_DRM_OFFER_PACKET";
            case -41942921:
                return "VGDRM_STATUS_EMPTY_ASSET_ID";
            case -41942909:
                return "VGDRM_STATUS_DOWNLOAD_CONNECTION_ERROR";
            case -41942915:
                return "VGDRM_STATUS_DRM_SERVER_CONNECTION_PROBLEM";
            case 1032585360:
                return "VGDRM_STATUS_PLAYBACK_READY";
            case -41942901:
                return "VGDRM_DOWNLOAD_DISK_FULL";
            case -41942902:
                return "VGDRM_DOWNLOAD_WRITE_FAILED";
            case -41942890:
                return "VGDRM_STATUS_LICENSE_TIMED_OUT";
            case -41942917:
                return "VGDRM_STATUS_USER_NOT_ENTITLED";
            case -41942911:
                return "VGDRM_STATUS_DRM_AGENT_INTERNAL_ERROR";
            case -41942916:
                return "VGDRM_STATUS_ENTITLEMENT_EXPIRED";
            case -41942913:
                return "VGDRM_STATUS_USER_NOT_ACTIVATED";
            case -1115684724:
                return "VGDRM_STATUS_DOWNLOAD_BUFFER_IS_EMPTY";
            case 2105540748:
                return "VGDRM_STATUS_DOWNLOAD_BUFFER_HAS_DATA";
            case -18874364:
                return "VGDRM_VIEWING_USER_NOT_ENTITLED";
            case -18874363:
                return "VGDRM_VIEWING_ENTITLED_EXPIRED";
            case -41942878:
                return "VGDRM_VIEWING_IS_NOT_ALLOWED";
            case -18874360:
                return "VGDRM_VIEWING_USER_NOT_ACTIVATED";
            case -41942914:
                return "VGDRM_STATUS_WRONG_CLIENT_VERSION";
            case -41942894:
                return "VGDRM_STATUS_THIRD_PARTY_SERVER_ERROR";
            case -41942893:
                return "VGDRM_STATUS_CONCURRENCY_ERROR";
            case -41942891:
                return "VGDRM_STATUS_DEVICE_IS_ROOTED";
            case -18874361:
                return "VGDRM_VIEWING_WRONG_CLIENT_VERSION";

            default:
                return "";
        }
    }


    @Override
    public TaggedViewModel create(Class modelClass) {

        try
        {
            // Class.newInstance needs an accessible no-argument constructor; a class that is not a
            // TaggedViewModel fails the cast with ClassCastException.
            return (TaggedViewModel) modelClass.newInstance();
        }
        catch (InstantiationException e){
            // Both reflective failures are wrapped in an unchecked exception that names the class
            // and keeps the cause.
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        catch (IllegalAccessException e){
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }

    }

    /**
     * The comparison is on the signed byte: values -64..127 give true, and -128..-65 give false.
     */
    public static boolean isTrailingByte(byte b) { return b > -65; }

    public void onEnabledChanged(boolean arg0) {
    }

    public void onDisabledChanged(boolean arg0) {
    }

    /** Light status-bar icons on or off (the window insets role); the base sets nothing. */
    public void setLightStatusBars(boolean light) {
    }

    /** Light navigation-bar icons on or off; the base sets nothing. */
    public void setLightNavigationBars(boolean light) {
    }
}
