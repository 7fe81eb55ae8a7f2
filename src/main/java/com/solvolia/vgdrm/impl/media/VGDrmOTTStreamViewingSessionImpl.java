/*
 * Viewing session for OTT HLS streams. Each setter checks that the session is in state 1, turns a
 * null argument into an empty string and hands the value to its native call. Unlike
 * VGDrmContentInfoSessionImpl, it sends empty values too. setSourceId and setToken are aliases for
 * setContentId and setDrmToken, and clone wraps the same native handle instead of creating a new
 * session.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;

public final class VGDrmOTTStreamViewingSessionImpl 
    extends VGDrmStreamViewingSessionImpl 
    implements VGDrmOTTStreamViewingSession {
    
	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmOTTStreamViewingSessionImpl";

    public VGDrmOTTStreamViewingSessionImpl(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType streamViewingSessionType) {
    	createViewingSession(streamViewingSessionType.getValue(), VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }

    @Override
    public void setCDNManagerParameter(String cdnManagerParam) {
        if (state != 1) {
            throwIllegalStateException("setCDNManagerParameter called in bad state");
        }
        // Null becomes an empty string so the native call never receives null; every setter in
        // this class follows the same rule.
        if (cdnManagerParam == null)
        	cdnManagerParam = "";
        	
        natSetCDNManagerParameter(viewingSessionHandle, cdnManagerParam);   	
    }
    private native int natSetCDNManagerParameter(long viewingSessionHandle, String cdnManagerParam);
    
    @Override
    public void setCDNParameter(String cdnParam) {
        if (state != 1) {
            throwIllegalStateException("setCDNParameter called in bad state");
        }
        if (cdnParam == null)
        	cdnParam = "";

        natSetCDNParameter(viewingSessionHandle, cdnParam);
    }
    private native int natSetCDNParameter(long viewingSessionHandle, String cdnParam);
 
    @Override
    public void setContentId(String contentId) {
        if (state != 1) {
            throwIllegalStateException("setContentId called in bad state");
        }
        if (contentId == null)
        	contentId = "";
        
        natSetContentId(viewingSessionHandle, contentId);
    }   
    private native int natSetContentId(long viewingSessionHandle, String contentId);

    @Override
    public void setDrmOfferPacket(String drmOfferPacket) {
        if (state != 1) {
            throwIllegalStateException("setDrmOfferPacket called in bad state");
        }
        if (drmOfferPacket == null)
        	drmOfferPacket = "";
        	
    	natSetOfferPacket(viewingSessionHandle, drmOfferPacket);		
    }
    private native int natSetOfferPacket(long viewingSessionHandle, String drmOfferPacket);

    @Override
    public void setDrmToken(String token) {
        if (state != 1) {
            throwIllegalStateException("setDrmToken called in bad state");
        }
        if (token == null)
        	token = "";
    	natSetToken(viewingSessionHandle, token);	
    }
    private native int natSetToken(long viewingSessionHandle, String token);
    
    @Override
    public void setSourceId(String sourceId) {
    	// Uses the same native call as setContentId, with its state check and null handling.
    	setContentId(sourceId);
    }
    
    @Override
    public void setToken(String token) {
    	// Delegates so that both names reach natSetToken with the same checks.
    	setDrmToken(token);
    }
    
    @Override
    public void setVendorAuthorizationData(String authData) {
        if (state != 1) {
            throwIllegalStateException("setVendorAuthorizationData called in bad state");
        }
        if (authData == null)
        	authData = "";
    	natSetVendorAuthorizationData(viewingSessionHandle, authData);	   	
    }
    private native int natSetVendorAuthorizationData(long viewingSessionHandle, String authData);    
    
    public VGDrmOTTStreamViewingSessionImpl clone() {
    	// Built through the handle constructor, which skips createViewingSession, so both objects
    	// share one native session.
    	VGDrmOTTStreamViewingSessionImpl clone = new VGDrmOTTStreamViewingSessionImpl(viewingSessionHandle);
    	return clone;
    }
    
    /**
     * Public, so any caller holding a native handle can wrap it; no native session is created
     * here.
     */
    public VGDrmOTTStreamViewingSessionImpl(long nativeViewingSessionHandle) {
    	viewingSessionHandle = nativeViewingSessionHandle;
    }

	
}
