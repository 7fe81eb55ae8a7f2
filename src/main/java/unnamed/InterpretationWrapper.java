/*
 * Holds the candidate interpretations of one recognition result in the list it is given, not a
 * copy.
 */
package unnamed;

import java.util.ArrayList;

/** The interpretations of one recognition result. */
public final class InterpretationWrapper {
    public final ArrayList<Interpretation> interpretations;

    public InterpretationWrapper(ArrayList<Interpretation> interpretations) {
        this.interpretations = interpretations;
    }
}
