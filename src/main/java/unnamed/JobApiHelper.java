/*
 * Thin static wrappers, each forwarding to one platform call: marking a job builder important
 * while in the foreground, setting a job's required network, and building a media session remote
 * user from package, pid and uid.
 */
package unnamed;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;

/** Static wrappers around platform API calls. */
public final class JobApiHelper {

  public static void markImportantWhileForeground(JobInfo.Builder builder) {
    builder.setImportantWhileForeground(true);
  }

  public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
    return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
  }

  public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
    builder.setRequiredNetwork(request);
  }
}
