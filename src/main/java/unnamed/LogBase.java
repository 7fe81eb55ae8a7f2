package unnamed;

/**
 * Base of the speech SDK's session loggers, with their level.
 */
public abstract class LogBase {
    public final int level;

    public LogBase(int level) {
        this.level = level;
    }
}
