/*
 * Shared base for streaming viewing sessions. It adds URL, URL type, secure session, content
 * response listener and network status calls on top of the viewing session. Every setter requires
 * state 1 and forwards its value to the native session through viewingSessionHandle.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentResponse;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

public abstract class VGDrmStreamViewingSessionImpl 
    extends VGDrmViewingSessionImpl 
    implements VGDrmStreamViewingSession {

	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmStreamViewingSessionImpl";
    
    /**
     * Returns the last two network status codes reported by the native layer.
     */
	@Override
	public int[] getLastNetworkStatus() {
		// A new zero-filled array is made on each call and filled in place by the native call, so
		// callers may keep the result.
		int[] statusCodes = new int[2];
		natGetLastNetworkStatus(viewingSessionHandle, statusCodes);
		return statusCodes;
	}

	private native void natGetLastNetworkStatus(long viewingSessionHandle, int statusCodes[]);

    @Override
	public void setOnContentResponseListener(VGDrmOnContentResponseListener contentResponseListener) {
        if (state != 1) {
            throwIllegalStateException("setOnContentResponseListener called in bad state");
        }
        // A null listener is ignored, and nothing is passed to the native side.
        if (contentResponseListener == null){
        	return;
        }
        if (state != 1) {
            throwIllegalStateException("setOnContentResponseListener called in bad state");
        }
        // The listener is wrapped in a VGDrmContentReponseImpl, whose onResponse collects headers
        // before calling it. Each call makes a new wrapper with no stored headers.
        VGDrmContentReponseImpl myContentResponse = new VGDrmContentReponseImpl(contentResponseListener);
        natSetContentResponseListener(viewingSessionHandle, myContentResponse);
    }
    
	private native void natSetContentResponseListener(long viewingSessionHandle, VGDrmContentResponse contentResponsee);    
       
    public void setSecureSession(VGDrmSecureSession oSecureSession) {
        if (state != 1) {
            throwIllegalStateException("setSecureSession called in bad state");
        }
        if (oSecureSession == null){
        	return;
        }
        // The argument must be a VGDrmSecureSessionImpl, and only its native handle is passed on.
        VGDrmSecureSessionImpl oSecureSesionImpl = (VGDrmSecureSessionImpl) oSecureSession;
        natSetSecureSession(viewingSessionHandle, oSecureSesionImpl.getHandle()); 
    }  
    private native int natSetSecureSession(long viewingSessionHandle, long secureSesionHandle);

    public void setURL(String url) {
        if (state != 1) {
            throwIllegalStateException("setURL called in bad state");
        }
        // A null URL is sent as an empty string.
        if (url == null)
        	url = "";
        natSetUrl(viewingSessionHandle, url); 
    }
    private native int natSetUrl(long viewingSessionHandle, String url);
    
    public void setURLType(VGDrmURLType urlType) {
        if (state != 1) {
            throwIllegalStateException("setURLType called in bad state");
        }
        // urlType must be non-null, because getValue is called on it directly.
        natSetUrlType(viewingSessionHandle, urlType.getValue()); 
    }
    private native int natSetUrlType(long viewingSessionHandle, int urlTypeId);
    
    public String toString() {
    	return "";
    }

}
