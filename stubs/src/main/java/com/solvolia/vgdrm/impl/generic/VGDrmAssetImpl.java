// Stand-in for the DRM agent SDK's com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl: an asset of the local catalog.
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;

import org.json.JSONException;
import org.json.JSONObject;

public class VGDrmAssetImpl implements VGDrmAsset {
    private final long recordId;
    private String customMetadataJSON;

    public VGDrmAssetImpl(long recordId, String customMetadataJSON) {
        this.recordId = recordId;
        this.customMetadataJSON = customMetadataJSON;
    }

    @Override
    public long getRecordId() {
        return recordId;
    }

    @Override
    public String getCustomMetadataJSON() {
        return customMetadataJSON;
    }

    @Override
    public void setCustomMetadataJSON(String json) {
        customMetadataJSON = json;
    }

    /** The named top-level property of the custom metadata as text, or "" when it has none. */
    public String getCustomMetadataByPropertyName(String name) {
        try {
            JSONObject metadata = new JSONObject(customMetadataJSON);
            return metadata.has(name) ? metadata.getString(name) : "";
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
