package unnamed;

/**
 * The parameters of one recognition.
 */
public interface SpeechParams {
}
