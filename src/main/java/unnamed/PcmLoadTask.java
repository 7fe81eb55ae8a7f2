package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks on the worker thread that a PcmAudioSource's clip can be opened, then marks it ready and
 * tells its listeners on the main thread.
 */
public final class PcmLoadTask implements Runnable {
    public final PcmAudioSource source;

    public PcmLoadTask(PcmAudioSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            FileAudioSource clip = source.openStream();
            InputStream stream = clip.inputStream;
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            ErrorLog.log(this, "audio clip cannot be opened: " + e.getMessage());
            return;
        }
        MainThreadExecutor.post(new Runnable() {
            @Override
            public final void run() {
                source.ready = true;
                for (Object listener : source.listeners) {
                    ((PcmAudioSource.Listener) listener).onReady();
                }
            }
        });
    }
}
