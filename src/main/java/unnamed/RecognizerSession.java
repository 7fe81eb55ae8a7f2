package unnamed;

/** The speech SDK session a dictation runs in. */
public class RecognizerSession {
}
