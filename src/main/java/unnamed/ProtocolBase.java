package unnamed;

/**
 * A speech protocol message of one command code, with the PDX dictionary it carries.
 */
public abstract class ProtocolBase extends PdxMessage {
    public final short command;

    public ProtocolBase(short command) {
        super(command);
        this.command = command;
    }

    public ProtocolBase(short command, byte[] payload) {
        super(command, payload);
        this.command = command;
    }

    /** The int under key. */
    public final int o(String key) {
        return getInt(key);
    }

    /** The text under key, null when there is none. */
    public final String f(String key) {
        return getString(key);
    }
}
