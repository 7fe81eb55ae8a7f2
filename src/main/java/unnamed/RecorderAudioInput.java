package unnamed;

/** The audio a recognition transaction sends: a recorder's audio in the given format. */
public final class RecorderAudioInput {
    public final AudioType format;
    public final AudioRecorder recorder;

    public RecorderAudioInput(AudioType format, AudioRecorder recorder) {
        this.format = format;
        this.recorder = recorder;
    }
}
