package unnamed;

import android.util.Log;

import com.nuance.speechkit.AudioException;

import java.util.LinkedList;

import org.json.JSONException;

/**
 * Base class for a recorder that queues captured audio chunks and reports on the main thread
 * when its source closes.
 */
public abstract class  AudioRecorder extends BaseAudioSource {

    public interface AudioListener {}

    public final boolean supportsRecording;

    /**
     * Audio type of this recorder.
     */
    public final AudioType audioType;

    public boolean started;

    public boolean sourceClosing;

    /**
     * Pending audio chunks, oldest first.
     */
    public final LinkedList pendingAudio;

    public AudioSource2 sourceOutput;

    /**
     * Listener notified when the source closes.
     */
    public AudioListener listener;

    public StopListener pendingStop;

    public boolean finished;

    public AudioRecorder(AudioType audioType) {
        super(null);
        Preconditions.checkNotNull(audioType, "audioType");
        Preconditions.checkArgument("audioType", "a type supported by this player", isFormatSupported(audioType));
        this.audioType = audioType;
        this.pendingAudio = new LinkedList();
        this.supportsRecording = true;
        this.pendingStop = null;
        finished = false;
    }

    /**
     * Return the current audio type for the Recorder.
     */
    @Override
    public AudioType getAudioType() {
        return audioType;
    }

    /**
     * Returns whether the source has not closed yet.
     */
    @Override
    public boolean isActive() {
        return !finished;
    }

    /**
     * Returns the number of pending audio chunks from the Recorder.
     */
    @Override
    public int getPendingCount() {
        return pendingAudio.size();
    }

    /**
     * Removes and returns the oldest pending audio chunk, or null if there is none.
     */
    @Override
    public AudioChunk takeAudio() {
        if (!pendingAudio.isEmpty()) {
            return (AudioChunk) pendingAudio.remove(0);
        }

        return null;
    }

    /** Starts a recording that reports to the given listener. */
    public final void start(AudioListener listener) {
        new RecordingStarter(this, listener).run();
    }

    /** Stops the recording if one is going. */
    public final void reset() {
        new RecordingStopper(this).run();
    }

    public abstract boolean canRecordFormat(AudioType audioType);

    /**
     * Determines if the supplied audio type is supported.
     */
    public abstract boolean isFormatSupported(AudioType audioType);

    public abstract void release();

    /**
     * Called by the Recorder when a new audio sample is available.
     */
    public final void handleNewAudio2(AudioChunk audio) {
        Logger3.debug(this, "[LATCHK] handleNewAudio() audio:" + audio);

        // The cast throws ClassCastException for a chunk that is not an AudioChunk2, before
        // anything is queued.
        final AudioChunk2 chunk = (AudioChunk2) audio;
        Runnable task = new Runnable() {
            public final void run() {
                AudioRecorder.this.pendingAudio.add(chunk);
                // The listener is read when the task runs, not when the chunk arrived, so a
                // listener set in between is still notified.
                AudioSourceListener sourceListener = AudioRecorder.this.sourceListener;
                if (sourceListener != null) {
                    sourceListener.onAudioAvailable(AudioRecorder.this);
                }
            }
        };

        MainThreadExecutor.execute(task);
    }

    /**
     * Called by the Recorder when it is closed.
     */
    public final void handleSourceClosed2(final boolean started) {
        Logger3.info(this, "handleSourceClosed()");

        // marshal the event back to the main thread
        Runnable task = new Runnable() {
            public final void run() {
                if (sourceClosing) sourceClosing = false;
                // finished makes onClosed and the pending stop callback fire at most once, even if
                // several close events arrive.
                if (!finished) {
                    finished = true;
                    onClosed();
                    if (pendingStop != null) {
                        ((CallbackHolder) pendingStop).stop();
                        pendingStop = null;
                    }
                }

                // The listener branch runs once per listener, because the listener is cleared
                // below; later close events skip it.
                if (listener != null) {
                    // started true means recording ended normally; false means the recorder never
                    // started, reported to the dictation listener as an AudioException.
                    if (started) {
                        // Any listener set here must be a DictationCallbacks, or this cast throws
                        // on the main thread.
                        DictationCallbacks callbacks = (DictationCallbacks) listener;
                        callbacks.recording = false;
                        if (!callbacks.stopEarconDisabled) {
                            callbacks.playEarcon((PcmAudioSource) callbacks.resources.earcons.get("stopEarcon"));
                        }
                        DictationListener dictationListener = callbacks.dictationListener;
                        if (dictationListener != null) {
                            // A dictation listener reached here must be a VoiceSearchListener.
                            VoiceSearchController controller = ((VoiceSearchListener) dictationListener).this$0;
                            controller.recording = false;
                            try {
                                // The end time is best effort; a JSONException is ignored so the
                                // state change below still happens.
                                controller.timings.put("ert", System.currentTimeMillis());
                            } catch (JSONException e) {
                                // the end time is optional
                            }
                            // Logs the previous state: 1 is IDLE, 2 LISTENING, 3 PROCESSING, and
                            // any other value logs "null".
                            int state = controller.state;
                            Log.v("stateFinishedRecording",
                                    state != 1 ? state != 2 ? state != 3 ? "null" : "PROCESSING" : "LISTENING" : "IDLE");
                            controller.state = 3;
                        }
                    } else {
                        DictationCallbacks callbacks = (DictationCallbacks) listener;
                        callbacks.recording = false;
                        callbacks.reset();
                        DictationListener dictationListener = callbacks.dictationListener;
                        if (dictationListener != null) {
                            dictationListener.onError(new AudioException("Recorder failed to start!"));
                        }
                    }

                    listener = null;
                }
            }
        };

        MainThreadExecutor.execute(task);
    }
}
