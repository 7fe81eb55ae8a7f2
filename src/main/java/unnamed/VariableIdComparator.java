/*
 * Orders solver variables by ascending priority by subtracting one priority from the other.
 */
package unnamed;

import java.util.Comparator;

public final class VariableIdComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return ((SolverVariable) o1).priority - ((SolverVariable) o2).priority;
    }
}
