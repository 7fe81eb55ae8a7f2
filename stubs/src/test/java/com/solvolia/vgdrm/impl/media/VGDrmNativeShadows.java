// Stand-in for the native library of the DRM agent SDK behind the first commit's impl.media viewing sessions:
// Robolectric shadows of their native setters, which keep the values per session handle in
// VGDrmViewingSessionImpl.nativeValues (listed in src/test/resources/robolectric.properties). Native methods
// not shadowed here do nothing and return 0 or null (instrumented package com.solvolia.vgdrm.impl.media).
package com.solvolia.vgdrm.impl.media;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public final class VGDrmNativeShadows {
    private static int put(long handle, String key, Object value) {
        VGDrmViewingSessionImpl.nativeValues(handle).put(key, value);
        return 0;
    }

    @Implements(VGDrmStreamViewingSessionImpl.class)
    public static class Stream {
        @Implementation
        protected int natSetUrl(long handle, String url) {
            return put(handle, "url", url);
        }

        @Implementation
        protected int natSetUrlType(long handle, int urlType) {
            return put(handle, "urlType", urlType);
        }

        @Implementation
        protected int natSetSecureSession(long handle, long secureSessionHandle) {
            return put(handle, "secureSession", secureSessionHandle);
        }
    }

    @Implements(VGDrmOTTStreamViewingSessionImpl.class)
    public static class OTTStream extends Stream {
        @Implementation
        protected int natSetContentId(long handle, String contentId) {
            return put(handle, "contentId", contentId.isEmpty() ? null : contentId);
        }

        @Implementation
        protected int natSetOfferPacket(long handle, String drmOfferPacket) {
            return put(handle, "drmOfferPacket", drmOfferPacket);
        }
    }

    @Implements(VGDrmFileViewingSessionImpl.class)
    public static class File {
        @Implementation
        protected int natSetRecordId(long handle, long recordId) {
            return put(handle, "recordId", recordId);
        }
    }
}
