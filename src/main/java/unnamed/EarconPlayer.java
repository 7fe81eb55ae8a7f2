package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Plays earcons (short PCM clips, 16 kHz mono) on its own thread and tells its listener when one
 * has finished.
 */
public final class EarconPlayer {
    public final HandlerThread thread = new HandlerThread("EarconPlayer");
    public final Handler handler;
    public DictationCallbacks listener;
    public AudioTrack track;

    public EarconPlayer() {
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Makes the audio track; runs on the player's thread. */
    public final void open() {
        int size = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 3200), AudioTrack.MODE_STREAM);
    }

    /** Plays the whole clip, then tells the listener on the main thread; runs on the player's thread. */
    public final void play(final PcmAudioSource earcon) {
        try {
            FileAudioSource clip = earcon.openStream();
            clip.canRecordFormat(clip.format);
            if (track != null) {
                track.play();
                for (AudioChunk chunk = clip.takeAudio(); chunk != null; chunk = clip.takeAudio()) {
                    if (chunk.samples != null) {
                        track.write(chunk.samples, 0, chunk.samples.length);
                    }
                }
                track.stop();
            }
        } catch (Exception e) {
            ErrorLog.log(this, "earcon not played: " + e.getMessage());
        }
        PlaybackThreads.main.post(new Runnable() {
            @Override
            public final void run() {
                if (listener != null) {
                    listener.onFinishedPlaying(earcon);
                }
            }
        });
    }

    public final void release() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (track != null) {
                    track.release();
                    track = null;
                }
                thread.quit();
            }
        });
    }
}
