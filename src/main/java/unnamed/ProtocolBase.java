package unnamed;

/**
 * A speech protocol message of one command code.
 */
public abstract class ProtocolBase {
    public final short command;

    public ProtocolBase(short command) {
        this.command = command;
    }
}
