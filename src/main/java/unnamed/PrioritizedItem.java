/*
 * Comparable item exposing a priority, a FieldType key and an enabled state.
 */
package unnamed;

public interface PrioritizedItem extends Comparable {
    int getPriority();

    FieldType getKey();

    boolean isEnabled();
}
