/*
 * Viewing session for locally stored content, created with stream type 2 and the local source
 * type. setAsset passes the asset's record id to the native session and keeps the asset, so that
 * clone can send it again to the copy.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;
import com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl;

public final class VGDrmFileViewingSessionImpl 
    extends VGDrmViewingSessionImpl 
    implements VGDrmFileViewingSession  {
    
	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmFileViewingSessionImpl";

    private VGDrmAsset asset;
    
	public VGDrmFileViewingSessionImpl() {
		createViewingSession(2, VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL.getValue());
   }
	
	public boolean equals(VGDrmFileViewingSession anotherViewingSession) {
		return super.equals((VGDrmViewingSession) anotherViewingSession);
	}

	/**
	 * Allowed only in state 1. A null asset is ignored and leaves any earlier asset in place; any
	 * other asset must be a VGDrmAssetImpl, because its record id is read from that class.
	 */
	public void setAsset(VGDrmAsset oAsset) {
        if (state != 1) {
            throwIllegalStateException("setAsset called in bad state");
        }
        if (oAsset == null){
        	return;
        }
        VGDrmAssetImpl oAssetImpl = (VGDrmAssetImpl) oAsset;
        natSetRecordId(viewingSessionHandle, oAssetImpl.getRecordId()); 
        asset = oAsset;
    }

    private native int natSetRecordId(long viewingSessionHandle, long assetId);
    
    public String toString() {
    	return "";
    }
    
    @Override
    public VGDrmViewingSession clone() {
    	// The copy shares this native handle instead of creating a new session, and setAsset on it
    	// applies the same state check.
    	VGDrmFileViewingSession clone = new VGDrmFileViewingSessionImpl(viewingSessionHandle);
    	clone.setAsset(asset);
    	return clone;
    }
    
    private VGDrmFileViewingSessionImpl(long nativeViewingSessionHandle) {
    	viewingSessionHandle = nativeViewingSessionHandle;
    }

}
