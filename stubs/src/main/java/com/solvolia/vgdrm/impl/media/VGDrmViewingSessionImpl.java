// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.media.VGDrmViewingSessionImpl, the base of the
// first commit's viewing session classes beside it. The values their native setters pass (URL, content id,
// record id, secure session) are kept per session handle in nativeValues; in this build the stand-in
// native methods (stubs/src/test/java, Robolectric shadows) put them there. startAsync reports the
// session's status as a notification; a ready stream plays from its own URL, a ready file from its local copy.
package com.solvolia.vgdrm.impl.media;

import android.content.Intent;
import android.net.Uri;

import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.api.generic.VGDrmIllegalStateException;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmStatus;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;
import com.solvolia.vgdrm.impl.base.VGDrmControllerImpl;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl;
import com.solvolia.vgdrm.impl.generic.VGDrmLocalCatalogImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

import java.util.HashMap;

public abstract class VGDrmViewingSessionImpl implements VGDrmViewingSession {
    static final int STATUS_PLAYBACK_READY = 1032585360;
    private static final int STATUS_WRONG_URL_FORMAT = -41942908;
    private static final int STATUS_EMPTY_ASSET_ID = -41942921;
    private static final int STATUS_VIEWING_USER_NOT_ACTIVATED = -18874360;
    private static final HashMap<Long, HashMap<String, Object>> nativeValues = new HashMap<>();
    private static long nextHandle = 1;

    /** Shared by the clones of a session. */
    protected long viewingSessionHandle;
    /** 1 = set up, 2 = started, 3 = stopped. */
    protected int state = 1;

    /** The values set on the session with this handle. */
    public static HashMap<String, Object> nativeValues(long handle) {
        synchronized (nativeValues) {
            HashMap<String, Object> values = nativeValues.get(handle);
            if (values == null) {
                nativeValues.put(handle, values = new HashMap<>());
            }
            return values;
        }
    }

    protected void createViewingSession(int streamType, int sourceType) {
        synchronized (nativeValues) {
            viewingSessionHandle = nextHandle++;
        }
        nativeValues(viewingSessionHandle).put("sourceType", sourceType);
    }

    protected void throwIllegalStateException(String message) {
        throw new VGDrmIllegalStateException(-41942911, message);
    }

    @Override
    public void setProtectionType(VGDrmProtectionType protectionType) {
        if (state != 1) {
            throwIllegalStateException("setProtectionType called in bad state");
        }
        nativeValues(viewingSessionHandle).put("protectionType", protectionType);
    }

    @Override
    public void startAsync() {
        if (state != 1) {
            throwIllegalStateException("startAsync called in bad state");
        }
        state = 2;
        VGDrmControllerImpl agent = VGDrmControllerImpl.getInstance();
        HashMap<String, Object> values = nativeValues(viewingSessionHandle);
        int status = agent.isDeviceActivated() ? open(values) : STATUS_VIEWING_USER_NOT_ACTIVATED;
        Intent extras = new Intent();
        extras.putExtra("vgdrmStatusObj", new VGDrmStatus(status, 0));
        extras.putExtra("viewingSessionObject", this);
        agent.sendNotification("com.solvolia.vgdrm.category.VGDRM_CATEGORY_VIEWING_SESSION", extras);
    }

    /** Checks what the session was given and sets its local URL; returns the status to report. */
    private static int open(HashMap<String, Object> values) {
        Object sourceType = values.get("sourceType");
        String url = (String) values.get("url");
        if (sourceType.equals(VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL.getValue())) {
            try {
                Long recordId = (Long) values.get("recordId");
                VGDrmAsset asset = VGDrmLocalCatalogImpl.getInstance().getAssetByRecordId(recordId == null ? 0 : recordId);
                VGDrmDownloadAssetImpl download = (VGDrmDownloadAssetImpl) asset;
                if (download.getDownloadState() != VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED || !download.file.isFile()) {
                    return VGDrmLocalCatalogImpl.STATUS_ASSET_NOT_FOUND;
                }
                url = Uri.fromFile(download.file).toString();
            } catch (VGDrmCatalogException e) {
                return e.getErrorCode();
            }
        } else if (url == null || !url.matches("(?i)https?://.+")) {
            return STATUS_WRONG_URL_FORMAT;
        } else if (sourceType.equals(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue()) && values.get("contentId") == null) {
            return STATUS_EMPTY_ASSET_ID;
        } else if (values.get("secureSession") != null && !VGDrmSecureSessionImpl.isOpen((Long) values.get("secureSession"))) {
            return VGDrmSecureSessionImpl.STATUS_SESSION_ERROR;
        }
        values.put("localURL", url);
        return STATUS_PLAYBACK_READY;
    }

    @Override
    public void stop() {
        if (state == 3) {
            throwIllegalStateException("stop called in bad state");
        }
        state = 3;
        nativeValues(viewingSessionHandle).remove("localURL");
    }

    /** The URL the player opens once the session reported it is ready, else null. */
    @Override
    public String getLocalURL() {
        return (String) nativeValues(viewingSessionHandle).get("localURL");
    }

    @Override
    public boolean equals(VGDrmViewingSession another) {
        return another instanceof VGDrmViewingSessionImpl && ((VGDrmViewingSessionImpl) another).viewingSessionHandle == viewingSessionHandle;
    }
}
