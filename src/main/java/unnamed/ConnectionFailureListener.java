package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback for a failed connection.
 */
public interface ConnectionFailureListener {

  /**
   * Called when a connection attempt fails.
   *
   * @param connectionResult Result of the failed connection attempt.
   */
  void onConnectionFailed(ConnectionResult connectionResult);
}
