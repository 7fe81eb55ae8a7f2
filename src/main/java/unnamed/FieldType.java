package unnamed;

/**
 * The key a PrioritizedItem (a field of a FieldSet) is sorted and looked up by.
 */
public interface FieldType {
}
