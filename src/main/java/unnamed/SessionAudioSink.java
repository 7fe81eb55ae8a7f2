package unnamed;

/**
 * Where a speech transaction's commands are written: the session (or, when the config says so, the
 * other SDK copy's secondary session) builds the request, and its callback sends the request's bytes.
 */
public class SessionAudioSink implements AudioSink {
    public final Config config = new Config();
    public final PdxSession bufferSession = new PdxSession();
    public final PacketSession secondarySession = new PacketSession();
    public Callback callback;
    public Callback secondaryCallback;

    /** Sends message, the request of command name, through the chosen session's callback. */
    public void write(PdxMessage message, String name) {
        (config.useSecondarySession ? secondaryCallback : callback).send(name, message.toByteArray());
    }

    /** Which session the sink writes to. */
    public static final class Config {
        public boolean useSecondarySession;
    }

    /** Sends the bytes of a command's request. */
    public interface Callback {
        void send(String name, byte[] message);
    }
}
