/*
 * Collects the settings for a content-info query without checking them.
 * VGDrmContentInfoSessionImpl.setContentInfoRequest reads the package-private fields directly and
 * forwards only the ones that are set, so null and empty values are stored as given and filtered
 * there.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;

public class VGDrmContentInfoRequestImpl implements
		VGDrmContentInfoRequest {
    @SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmContentInfoRequestImpl";

    /**
     * Package-private so the session in the same package can read them without getters; each stays
     * null until its setter runs.
     */
    String requestUrl;
    VGDrmURLType requestUrlType;
    String requestAssetId;
    Object requestUserData;
    String requestCDNParameter;
    String requestCDNManagerParameter;

    @Override
    public void setUrl(String url) {
        this.requestUrl = url;
    }

    @Override
    public void setUrlType(VGDrmURLType type) {
        this.requestUrlType = type;
    }

    @Override
    public void setAssetId(String assetId) {
        this.requestAssetId = assetId;
    }

    @Override
    public void setProtectionType(VGDrmProtectionType type) {
        
    }

    @Override
    public void setUserData(Object userData) {
        this.requestUserData = userData;
    }

	@Override
	public void setCDNManagerParameter(String cdnManagerParam) {
		this.requestCDNManagerParameter = cdnManagerParam;		
	}

	@Override
	public void setCDNParameter(String cdnParam) {
		this.requestCDNParameter = cdnParam;
	}
}
