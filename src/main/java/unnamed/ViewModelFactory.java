package unnamed;

/**
 * Creates the view model of the given class (DrmManager's role: a no-arg instance).
 */
public interface ViewModelFactory {
    TaggedViewModel create(Class modelClass);
}
