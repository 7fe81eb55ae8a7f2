/*
 * Gathers HTTP response headers, reported one at a time through onResponse, into a map from header
 * name to a list of values. When a call arrives whose dataType equals dataSize, it passes itself
 * to the listener and then clears the map for the next response.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmContentResponse;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

class VGDrmContentReponseImpl implements VGDrmContentResponse {
	@SuppressWarnings("unused")
	private static final String CLASS_NAME = "VGDrmContentReponseImpl";
	
	private HashMap allHttpHeaders = null;
	VGDrmOnContentResponseListener listener = null;
	
	public VGDrmContentReponseImpl(VGDrmOnContentResponseListener callback) {
		listener = callback;
	}

	@Override
    public HashMap getHttpResponseHeaders() {
		return allHttpHeaders;
	}
	
	@SuppressWarnings("unchecked")
	public void onResponse(int dataType, int dataSize, String headerKey, String headerValue) {
		if (listener == null) {
			return;
		}
		// Repeated keys append, so two Set-Cookie headers give one key with a two-element list.
		// Empty keys and null values are not stored.
		if (headerKey != null && !headerKey.isEmpty() && headerValue != null) {
			if (allHttpHeaders == null) {
				allHttpHeaders = new HashMap();
			}
			if (allHttpHeaders.containsKey(headerKey)) {
				ArrayList itemValues = (ArrayList) allHttpHeaders.get(headerKey);
				itemValues.add(headerValue);
			} else {
				ArrayList itemValues = new ArrayList();
				itemValues.add(headerValue);
				allHttpHeaders.put(headerKey, itemValues);
			}
		}
		// The map is cleared, not dropped, right after the callback, so a listener must copy any
		// headers it wants to keep. Once a header has ever been stored, later completions notify
		// the listener even when no new headers arrived.
		if (dataType == dataSize) {
			if (listener != null && allHttpHeaders != null) {
				listener.onContentResponse(this);
			}
			//resets the current response for the next use.
			if (allHttpHeaders != null)
				allHttpHeaders.clear();
		}
	}
}
