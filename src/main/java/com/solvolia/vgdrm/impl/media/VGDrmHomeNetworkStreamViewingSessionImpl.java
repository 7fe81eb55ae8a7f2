/*
 * Viewing session for content streamed over a home network, created with the caller's
 * stream-session type and the DLNA source type. It adds a start position setting, allowed only in
 * state 1, and a clone that wraps the same native handle.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;

public final class VGDrmHomeNetworkStreamViewingSessionImpl 
    extends VGDrmStreamViewingSessionImpl 
    implements VGDrmHomeNetworkStreamViewingSession  {

    @SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmHomeNetworkStreamViewingSessionImpl";

    public VGDrmHomeNetworkStreamViewingSessionImpl(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType streamViewingSessionType) {
    	createViewingSession(streamViewingSessionType.getValue(), VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA.getValue()); 
    }

    public void setStartPos(int startPos) {
        if (state != 1) {
            throwIllegalStateException("setURL called in bad state");
        }
        // The position goes to the native layer as given, with no range check here.
        natSetStartPos(viewingSessionHandle, startPos); 
    }

    private native int natSetStartPos(long viewingSessionHandle, int startPos);

    public VGDrmHomeNetworkStreamViewingSessionImpl clone() {
    	// The private constructor skips createViewingSession, so the clone and this object drive
    	// one native session.
    	VGDrmHomeNetworkStreamViewingSessionImpl clone = new VGDrmHomeNetworkStreamViewingSessionImpl(viewingSessionHandle);
    	return clone;
    }
    
    private VGDrmHomeNetworkStreamViewingSessionImpl(long nativeViewingSessionHandle) {
    	viewingSessionHandle = nativeViewingSessionHandle;
    }
}
