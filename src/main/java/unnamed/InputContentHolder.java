/*
 * Carries the content URI, ClipDescription and link URI of input-method content behind one
 * interface. The constructor picks the implementation: the platform InputContentInfo on API 25 and
 * newer, or a plain field holder on older releases. Callers work only through impl. On the legacy
 * holder, getInputContentInfo returns null and requestPermission does nothing, so callers must not
 * rely on either.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder
{
    public final InputContentHolder.InputContentInfoImpl impl;

    public InputContentHolder(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
        // InputContentInfo exists only from API 25, so older devices must not load PlatformImpl.
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new InputContentHolder.PlatformImpl(uri, clipDescription, uri2);
        }
        else {
            this.impl = new InputContentHolder.LegacyImpl(uri, clipDescription, uri2);
        }
    }

    /**
     * Wraps an existing platform implementation directly and skips the version check.
     */
    public InputContentHolder(final InputContentHolder.PlatformImpl impl) {
        this.impl = impl;
    }

    public interface InputContentInfoImpl
    {
        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getContentUri();

        void requestPermission();

        Uri getLinkUri();
    }

    public static final class LegacyImpl implements InputContentHolder.InputContentInfoImpl
    {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyImpl(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Object getInputContentInfo() {
            // Below API 25 there is no platform object to hand out.
            return null;
        }

        @Override
        public final Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * There is no platform permission call here; the URIs are only stored.
         */
        @Override
        public final void requestPermission() {
        }
    }

    public static final class PlatformImpl implements InputContentHolder.InputContentInfoImpl
    {
        public final InputContentInfo info;

        public PlatformImpl(final Uri uri, final ClipDescription clipDescription, final Uri uri2) {
            this.info = new InputContentInfo(uri, clipDescription, uri2);
        }

        /**
         * Rewraps the object returned by getInputContentInfo; anything that is not an
         * InputContentInfo fails the cast with ClassCastException.
         */
        public PlatformImpl(final Object o) {
            this.info = (InputContentInfo)o;
        }

        @Override
        public final Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Object getInputContentInfo() {
            return this.info;
        }

        @Override
        public final Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            // Forwards to the platform, which grants temporary read access to the content URI.
            this.info.requestPermission();
        }
    }
}
