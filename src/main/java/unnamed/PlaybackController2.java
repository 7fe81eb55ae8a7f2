package unnamed;

/**
 * The recognizer session: the transaction of its current session state, the earcon player, the
 * recorder and its options, and the listener told about results.
 */
public final class PlaybackController2 {
    public interface PlaybackListener {
    }

    public static final class SessionState {
        public CommandTransaction transaction;
    }

    public final EarconPlayer player;
    public SessionState state;
    public PlaybackListener listener;
    public RecognitionCallback callback;
    public AudioRecorder recorder;
    public AudioRecorder.AudioListener options;
    public String lastTranscript;
    /** The label of the last transaction that ended in an error. */
    public String endedLabel;

    public PlaybackController2(EarconPlayer player) {
        this.player = player;
    }

    public static void setLastTranscript(PlaybackController2 controller, String text) {
        controller.lastTranscript = text;
    }

    public static void transitionTo(PlaybackController2 controller, String label) {
        controller.endedLabel = label;
    }
}
