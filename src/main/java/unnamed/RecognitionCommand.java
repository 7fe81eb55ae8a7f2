package unnamed;

/** The command a recognition sends. */
public interface RecognitionCommand {
}
