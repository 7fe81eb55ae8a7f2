package unnamed;

/** Has a lifecycle the speech SDK drives (a role of DictationCallbacks). */
public interface Lifecycle {
}
