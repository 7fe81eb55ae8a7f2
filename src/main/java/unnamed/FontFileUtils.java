/*
 * Copies a raw resource or an input stream into a file, creates a uniquely named empty file in the
 * app cache directory, and memory-maps the content behind a Uri read-only. copyRawResource opens
 * the resource and delegates to copyStreamToFile, closing the stream itself. closeQuietly is the
 * shared cleanup, and I/O failures surface as false or null rather than as exceptions.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FontFileUtils {

    /**
     * Null is skipped and an IOException from close is swallowed; other exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    public static boolean copyRawResource(File file, Resources resources, int id) {
        InputStream stream = null;
        try {
            stream = resources.openRawResource(id);
            return copyStreamToFile(file, stream);
        } finally {
            closeQuietly(stream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream stream) {
        // StrictMode permits disk writes only for this copy; the previous policy is restored in
        // the finally block even when writing fails.
        StrictMode.ThreadPolicy old_policy = StrictMode.allowThreadDiskWrites();

        FileOutputStream output = null;

        try {
            // append is false, so an existing file is truncated; the caller keeps ownership of
            // stream, which is not closed here.
            output = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int size;
            while ((size = stream.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
            return true;
        } catch (IOException error) {
            error.getMessage();
            return false;
        } finally {
            closeQuietly(output);
            StrictMode.setThreadPolicy(old_policy);
        }
    }

    public static File createCacheTempFile(Context context) {
        File cache = context.getCacheDir();
        if (cache == null) {
            return (null);
        }

        // Pid and tid keep names apart across processes and threads: for example pid 1234 and tid
        // 1240 give .font1234-1240-0 through .font1234-1240-99.
        final String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";

        for (int index = 0; index < 100; index++) {
            File file = new File(cache, prefix + index);
            try {
                // createNewFile is false when the name already exists, so the loop returns the
                // first name this call created; after 100 misses the result is null.
                if (file.createNewFile()) {
                    return (file);
                }
            } catch (IOException ignore) {

            }
        }

        return null;
    }

    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();

        try (ParcelFileDescriptor descriptor = DescriptorOpener.openFileDescriptor(resolver, uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }

            // The stream and the descriptor are both closed on return, and a FileChannel mapping
            // stays valid after its channel closes. A FileNotFoundException from opening is also
            // an IOException, so it too yields null.
            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException exception) {
            return null;
        }
    }

    public static final class DescriptorOpener {

        public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver, Uri uri, String mode, CancellationSignal cancellation_signal) throws FileNotFoundException {
            return (resolver.openFileDescriptor(uri, mode, cancellation_signal));
        }

    }

}
