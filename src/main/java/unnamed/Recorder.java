package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Keeps a boolean state for each name the measurement runtime records. */
public final class Recorder {
    public final Map<String, Boolean> states = new HashMap<>();

    public static void record(Recorder recorder, String name, Boolean state) {
        synchronized (recorder.states) {
            recorder.states.put(name, state);
        }
    }
}
