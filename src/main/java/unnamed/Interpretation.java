package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** One interpretation of a recognition: its sentence, slots and properties by name. */
public final class Interpretation {
    public final double confidence;
    public Sentence sentence;
    public final ArrayList slots = new ArrayList();
    public final ArrayList<ResultProperty> properties = new ArrayList<>();
    public final HashMap<String, ResultProperty> propertyMap = new HashMap<>();

    public Interpretation(double confidence) {
        this.confidence = confidence;
    }
}
