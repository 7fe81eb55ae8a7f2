/*
 * Runs a query-only viewing session that reads content metadata. setContentInfoRequest copies a
 * request object into the native session while the session is in state 1. getContentInfo later
 * builds a VGDrmContentInfoImpl from the same native handle and caches it. stop releases the
 * native user data and drops the cached info, so the next getContentInfo queries the native side
 * again.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmContentInfo;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

public class VGDrmContentInfoSessionImpl 
    extends VGDrmViewingSessionImpl 
    implements VGDrmContentInfoSession {

    @SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmContentInfoSessionImpl";

    private int STREAM_TYPE_QUERY = 3;  
    
    private VGDrmContentInfo contentInfo = null;
	public VGDrmContentInfoSessionImpl() {
		// Creates the native session with STREAM_TYPE_QUERY as the stream type and the OTT HLS
		// source type.
		createViewingSession(STREAM_TYPE_QUERY, VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
	}
    public VGDrmViewingSession clone() {
        return null;
    }

    @Override
    public boolean equals(VGDrmContentInfoSession anotherSession) {
        if (anotherSession  == null)
            return false;

        // Two sessions are equal when they share a native handle; an argument of any other
        // implementation class throws ClassCastException.
        return ((VGDrmContentInfoSessionImpl)anotherSession).viewingSessionHandle == viewingSessionHandle;
    }

    @Override
    public VGDrmContentInfo getContentInfo() {
    	// Built and populated on the first call only; later calls return the cached object until
    	// stop clears it.
    	if (contentInfo == null) {
    		contentInfo = new VGDrmContentInfoImpl();
    		((VGDrmContentInfoImpl)contentInfo).populateSelf(viewingSessionHandle);
    	}
        return contentInfo;
    }

    public Object getUserData() {
        Object userData = natGetUserData(viewingSessionHandle);
        if (userData == null){
            return null;
        }
        return (Object)userData;
    }

    @Override
    public void setContentInfoRequest(VGDrmContentInfoRequest contentInfoRequest){
        // Settings are accepted only while state is 1; in any other state
        // throwIllegalStateException is called.
        if (state != 1) {
            throwIllegalStateException("startAsync called in bad state");
        }

        // The request must be a VGDrmContentInfoRequestImpl, because its package-private fields
        // are read directly.
        VGDrmContentInfoRequestImpl request = (VGDrmContentInfoRequestImpl)contentInfoRequest;

        if ((request.requestUrl != null) && (request.requestUrl.length() > 0)) {
            natSetUrl(viewingSessionHandle, request.requestUrl);
        }
        // The URL type is sent when it is set. Each string below is sent only when it is non-null and
        // non-empty.
        if (request.requestUrlType != null) {
            natSetUrlType(viewingSessionHandle, request.requestUrlType.getValue());
        }
        
        if ((request.requestAssetId != null) && (request.requestAssetId.length() > 0)) {
        	natSetContentId(viewingSessionHandle, request.requestAssetId);
        }
        if ((request.requestCDNParameter != null) && (request.requestCDNParameter.length() > 0)) {
        	natSetCDNParameter(viewingSessionHandle, request.requestCDNParameter);
        }
        if ((request.requestCDNManagerParameter != null) && (request.requestCDNManagerParameter.length() > 0)) {
        	natSetCDNManagerParameter(viewingSessionHandle, request.requestCDNManagerParameter);
        }
        
        // The user data object itself is handed to the native session; stop later calls
        // natReleaseUserData on the same handle.
        if (request.requestUserData != null) {
            natSetUserData(viewingSessionHandle, request.requestUserData);
        }

    }
    public void startAsync() {
        super.startAsync();
    }    

    public void stop() {
        super.stop();
        // Releases the native user data after the base stop has run. Clearing contentInfo makes
        // getContentInfo rebuild it from the native session on its next call.
        natReleaseUserData(viewingSessionHandle);
        contentInfo = null;
    }

    public String toString() {
    	return "";
    }

    private native int natSetUrl(long viewingSessionHandle, String url);
    private native int natSetUrlType(long viewingSessionHandle, int urlTypeId);
    private native int natSetUserData(long viewingSessionHandle, Object userData);
    private native Object natGetUserData(long viewingSessionHandle);
    private native int natReleaseUserData(long viewingSessionHandle);
    //native methods for setting values
	private native int natSetContentId(long viewingSessionHandle, String assetId);
	private native int natSetCDNParameter(long viewingSessionHandle, String cdnParam);
	private native int natSetCDNManagerParameter(long viewingSessionHandle, String cdnManagerParam);
}
