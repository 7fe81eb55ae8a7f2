package unnamed;

import java.util.HashMap;

/** Settings of a recognition: its parameters (detectionType, ...) and its earcons by name. */
public final class RecognitionSettings {
    public final HashMap params = new HashMap();
    public final HashMap earcons = new HashMap();
}
