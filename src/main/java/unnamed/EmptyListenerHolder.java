package unnamed;

public interface EmptyListenerHolder {
  /**
   * Shared instance with no overrides, usable wherever a non-null holder is needed.
   */
  EmptyListenerHolder EMPTY_LISTENER = new EmptyListenerHolder() {
  };
}
