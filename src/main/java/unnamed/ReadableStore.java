package unnamed;

import java.util.List;

/**
 * The events dropped for one log source, as WritableStore entries (LogEventDroppedEncoder writes it).
 */
public final class ReadableStore {
    public final String logSource;
    public final List<WritableStore> droppedEvents;

    public ReadableStore(String logSource, List<WritableStore> droppedEvents) {
        this.logSource = logSource;
        this.droppedEvents = droppedEvents;
    }
}
