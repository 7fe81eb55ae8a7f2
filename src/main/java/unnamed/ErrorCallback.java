package unnamed;

/**
 * Receives a failure as an Exception.
 */
public interface ErrorCallback {
  // Called with the error that occurred.
  void onError(Exception error);
}
