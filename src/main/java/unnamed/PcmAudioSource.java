/*
 * Locates a PCM audio resource, copies it into app storage when needed, and loads it on a
 * dedicated worker thread. The two-argument constructor checks VoiceControlFragment.audioConfig
 * and turns the resource id into a file URI. It then clears tasks, resets ready, and posts a
 * PcmLoadTask holding this object to the worker. openStream builds a FileAudioSource from
 * whichever of uri or assetPath is set. addListener registers a listener and reports the pending
 * and ready states from tasks and ready to every registered listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;

public final class PcmAudioSource {
    public final HashSet listeners;
    public boolean ready;
    public final LinkedBlockingQueue tasks = new LinkedBlockingQueue();
    public final Object lock = new Object();
    public final WorkerThread workerThread;
    public String assetPath;
    public Uri uri;
    public Context context = null;

    public interface Listener {
        void onPending();

        void onReady();
    }

    public PcmAudioSource() {
        new Handler();
        this.workerThread = new WorkerThread("com.nuance.dragon.toolkit.util.WorkerThread");
        this.ready = false;
        this.listeners = new HashSet();
    }

    /** Copies a raw resource into the given directory unless the target file already exists. */
    public static File copyRawResource(FragmentActivity activity, int resourceId, File directory, String fileName) throws IOException {
        // The copy is made only once. Later calls return the existing file without reading the
        // resource.
        File target = new File(directory, fileName);
        if (target.exists()) {
            return target;
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = activity.getResources().openRawResource(resourceId);
            outputStream = new FileOutputStream(target);
            // Copies in 1 KB chunks until read returns -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing here lets a failed final write surface as an IOException. The second close
            // in the finally block ignores errors.
            outputStream.close();
            return target;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            target.toString();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final FileAudioSource openStream() throws FileNotFoundException {
        Context currentContext = this.context;
        Uri currentUri = this.uri;
        // A set uri takes priority. In that case the stream is opened through the content
        // resolver, and no asset lookup is made.
        if (currentUri != null) {
            InputStream openInputStream = currentContext.getContentResolver().openInputStream(currentUri);
            FileAudioSource fileAudioSource = new FileAudioSource(null, null);
            fileAudioSource.inputStream = openInputStream;
            return fileAudioSource;
        }
        String path = this.assetPath;
        // The asset path must contain both a dot and a slash. For example, sounds/beep.pcm splits
        // into extension .pcm, directory sounds and base name beep.
        int lastDot = path.lastIndexOf(".");
        int lastSlash = path.lastIndexOf("/");
        String extension = path.substring(lastDot, path.length());
        String directory = path.substring(0, lastSlash);
        String baseName = path.substring(lastSlash + 1, lastDot);
        AndroidContextOem androidContextOem = new AndroidContextOem(currentContext);
        AssetFileSource assetLocation = new AssetFileSource(androidContextOem, extension, directory, null);
        return new FileAudioSource(baseName, assetLocation);
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
        synchronized (lock) {
            if (!tasks.isEmpty()) {
                // Every registered listener is notified, not only the new one, so existing
                // listeners can hear onPending or onReady again.
                for (Object item : listeners) {
                    ((Listener) item).onPending();
                }
            }
        }
        if (ready) {
            for (Object item : listeners) {
                ((Listener) item).onReady();
            }
        }
    }

    public PcmAudioSource(FragmentActivity fragmentActivity, int resourceId) {
        this();
        PcmFormat audioSourceFormat = VoiceControlFragment.audioConfig;
        // This URI always has the android.resource scheme, and its last segment is the numeric
        // resource id parsed below.
        Uri resourceUri = Uri.parse("android.resource://" + fragmentActivity.getPackageName() + "/" + resourceId);
        NullChecks.checkNotNull(resourceUri, "uri");
        // Only encoding 1, 16000 Hz, single-channel input is accepted, and any other format throws
        // before any state changes.
        if (audioSourceFormat.encoding != 1 || audioSourceFormat.sampleRate != 16000 || audioSourceFormat.channelCount != 1) {
            throw new IllegalArgumentException("Invalid PcmFormat");
        }
        this.context = fragmentActivity;
        if (resourceUri.getScheme().equals("assets")) {
            this.assetPath = resourceUri.getPath();
        } else if (resourceUri.getScheme().equals("android.resource")) {
            String lastPathSegment = resourceUri.getLastPathSegment();
            Uri fileUri = null;
            if (lastPathSegment != null) {
                int rawId = 0;
                String resourceEntryName = null;
                try {
                    rawId = Integer.parseInt(lastPathSegment);
                    resourceEntryName = fragmentActivity.getResources().getResourceEntryName(rawId);
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    resourceEntryName = null;
                }
                if (resourceEntryName != null) {
                    try {
                        // The copy goes into the app-private audios directory, named after the
                        // resource entry with a .pcm16k suffix.
                        File file = copyRawResource(fragmentActivity, rawId, fragmentActivity.getDir("audios", 0), StringUtil.concatPair(resourceEntryName, ".pcm16k"));
                        fileUri = Uri.parse("file://" + file.getAbsolutePath());
                    } catch (IOException e) {
                        fileUri = null;
                    }
                }
            }
            this.uri = fileUri;
            // When the copy fails, uri stays null and the constructor returns before any load task
            // is posted, so ready stays false.
            if (fileUri == null) {
                return;
            }
        } else {
            this.uri = resourceUri;
        }
        this.tasks.clear();
        this.ready = false;
        WorkerThread worker = this.workerThread;
        // The worker thread is started only if it has never been started, which keeps repeated
        // loads from starting it twice.
        if (worker.thread.getState() == Thread.State.NEW) {
            worker.start();
        }
        worker.getHandler().post(new PcmLoadTask(this));
    }
}
