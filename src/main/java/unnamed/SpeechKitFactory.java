package unnamed;

/** The speech SDK's factory of sessions, made once. */
public final class SpeechKitFactory {
    public static SpeechKitFactory instance;
}
