/*
 * Result callback that treats each result as a RecordingManager.RecordingResult and shows its
 * message in a short toast on the held activity; a result of any other type throws
 * ClassCastException.
 */
package sky.com.hmc.player;

import android.widget.Toast;

import unnamed.ResultCallback3;
import unnamed.RecordingManager;

public final class ToastErrorListener implements ResultCallback3 {
  public final BasePlayerActivity.ActivityHolder host;

  public ToastErrorListener(BasePlayerActivity.ActivityHolder host) {
    this.host = host;
  }

  @Override
  public void onResult(Object o) {
    RecordingManager.RecordingResult asyncResult = (RecordingManager.RecordingResult) o;
    final String message = asyncResult.message;
    Toast.makeText(host.activity, message, Toast.LENGTH_SHORT).show();
  }
}
