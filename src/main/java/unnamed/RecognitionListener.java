package unnamed;

/** Told about the progress of a recognition (a role of DictationCallbacks). */
public interface RecognitionListener {
}
