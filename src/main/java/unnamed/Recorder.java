package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a boolean state for each name the measurement runtime records; as a session's log
 * recorder (ScheduledCallback), its current session and the stores its messages go to.
 */
public final class Recorder {
    public final Map<String, Boolean> states = new HashMap<>();
    public SessionState session;
    public ComponentHolder components;

    public static void record(Recorder recorder, String name, Boolean state) {
        synchronized (recorder.states) {
            recorder.states.put(name, state);
        }
    }
}
