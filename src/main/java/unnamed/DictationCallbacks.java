/*
 * Plays earcons through a lazily created EarconPlayer and starts recording when the start earcon
 * finishes, then wires audioSource into a SpeechEndpointer whose output feeds an EndpointSink that
 * reports back to this object. Each earcon posts an init task (only for a new player) and a play
 * task to the player's handler; onFinishedPlaying releases the player, so the next earcon builds a
 * new one. Earcons and the detection type come from settings.params under the keys startEarcon,
 * errorEarcon and detectionType.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

/**
 * Routes earcon, recording and endpointer callbacks for one transaction; lock guards the
 * creation, use and release of earconPlayer.
 */
public final class DictationCallbacks implements PlaybackController2.PlaybackListener, RecognitionListener, AudioRecorder.AudioListener, TransactionCallback, Lifecycle {
    public RecognizerSession session;
    public EarconPlayer earconPlayer;
    public Object lock;
    public RecognitionSettings settings;
    public TransactionState state;
    public RecognitionSettings resources;
    public boolean stopEarconDisabled;
    public DictationListener dictationListener;
    public PlaybackController2 playback;
    public BaseAudioSource audioSource;
    public SpeechEndpointer endpointer;
    public EndpointSink endpointSink;
    public RecognitionCommand command;
    public AudioRecorder recorder;
    public AudioPipeline pipeline;
    public ResultParser resultParser;
    public JSONObject resultJson;
    public ResultFilter resultFilter;
    public float confidence;
    public boolean recording;
    public boolean stopped;
    /**
     * startRecording clears this when the detection type is neither Short nor Long.
     */
    public boolean endpointingEnabled;
    public RecognitionCallback timer;
    public boolean ready;
    public boolean running;

    public final void playEarcon(PcmAudioSource earcon) {
        if (earcon != null) {
            synchronized (lock) {
                // A player is made only when none exists; its init task is posted before the play
                // task on the same handler, and the player reports back to this object through its
                // listener.
                if (earconPlayer == null) {
                    if (EarconPlayerFactory.instance == null) {
                        EarconPlayerFactory.instance = new EarconPlayerFactory();
                    }
                    EarconPlayer created = EarconPlayerFactory.createPlayer();
                    earconPlayer = created;
                    created.listener = this;
                    PlayerTask initTask = new PlayerTask(created, 4);
                    created.handler.post(initTask);
                }
                EarconPlayer player = earconPlayer;
                PlaybackThread thread = PlaybackThreads.main;
                EarconTask playTask = new EarconTask(5, player, earcon);
                player.handler.post(playTask);
            }
        }
    }

    public final void startRecording() {
        // Set first; resetSession reads it to decide whether to stop the recorder.
        recording = true;
        AudioRecorder recorder = this.recorder;
        RecordingStarter startTask = new RecordingStarter(recorder, this);
        // run() is called directly, so the recorder is started on the calling thread before the
        // endpointer is built.
        startTask.run();
        DetectionType type = (DetectionType) settings.params.get("detectionType");
        int frames;
        // Short gives the endpointer 25 frames; Long and any other type give 50.
        if (type == DetectionType.Short) {
            frames = 25;
        } else {
            // anything other than Short or Long turns end-of-speech detection off
            if (type != DetectionType.Long) {
                endpointingEnabled = false;
            }
            frames = 50;
        }
        endpointer = new SpeechEndpointer(frames);
        EndpointSink sink = new EndpointSink();
        sink.listener = this;
        sink.started = false;
        sink.stopped = false;
        endpointSink = sink;
        // Builds the chain audio source, then endpointer, then sink.
        endpointer.connect(audioSource);
        endpointSink.connect(endpointer);
    }

    public final void playErrorEarcon() {
        // A null setting makes playEarcon return without doing anything.
        playEarcon((PcmAudioSource) settings.params.get("errorEarcon"));
    }

    public final void onFinishedPlaying(PcmAudioSource earcon) {
        Log.w("RecogTransaction", "no listener set for onFinishedPlaying callback.");
        // Compared by identity, so only the exact object stored as startEarcon starts recording;
        // any other earcon only releases the player.
        if (earcon == (PcmAudioSource) settings.params.get("startEarcon")) {
            startRecording();
        }
        // Release happens after every earcon, under the same lock playEarcon uses to create one.
        synchronized (lock) {
            EarconPlayer player = earconPlayer;
            if (player != null) {
                player.release();
                earconPlayer = null;
            }
        }
    }

    public final void stopRecording() {
        AudioRecorder recorder = this.recorder;
        RecordingStopper stopTask = new RecordingStopper(recorder);
        stopTask.run();
        if (TransactionRegistry.instance == null) {
            TransactionRegistry.instance = new TransactionRegistry();
        }
    }

    /** Ends the running transaction, stopping a recording that is still going. */
    public final void resetSession() {
        running = false;
        if (recording) {
            stopRecording();
        }
    }

    /** Drops the endpointer chain of a recording that failed to start. */
    public final void reset() {
        endpointer = null;
        endpointSink = null;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
