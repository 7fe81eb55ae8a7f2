/*
 * ExoPlayer download service that gets its download manager from the App instance.
 * getForegroundNotification sums the current download list into one progress notification. A
 * DownloadManager listener, added in onCreate and removed in onDestroy, sends a separate
 * notification for each download that completes or fails. Those notifications take ids from a
 * static counter that starts at 2, which leaves 1 to the foreground notification.
 */
package sky.com.hmc.player;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.util.Util;

import java.util.List;

import sky.com.App;
import sky.com.R;

import unnamed.TaggedDispatcher;

/** Downloads media using ExoPlayer's DownloadService. */
public class SkyDownloadService extends DownloadService {

  public SkyDownloadService() {
    // 1 is the foreground notification id passed to DownloadService.
    super(1);
    // Every new service instance restarts the counter at 2, so ids can repeat across instances and
    // replace older notifications.
    nextNotificationId = 2;
  }

  public static int nextNotificationId = 2;

  @Override
  public DownloadManager getDownloadManager() {
    App application = (App) getApplication();
    // initDownloadManager runs on every call, before the downloadManager field is read.
    application.initDownloadManager();
    return application.downloadManager;
  }

  @Override
  public PlatformScheduler getScheduler() {
    // No scheduler is returned when Util.SDK_INT is below 21.
    return Util.SDK_INT >= 21 ? new PlatformScheduler(this, 1) : null;
  }

  @Override
  public Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
    boolean downloading = false;
    boolean removing = false;
    boolean allPercentagesUnknown = true;
    boolean haveDownloadedBytes = false;
    float totalPercentage = 0.0F;
    int downloadCount = 0;

    // States follow ExoPlayer's Download constants: 5 is removing, 2 is downloading and 7 is
    // restarting; queued, stopped, completed and failed downloads add nothing.
    for (int index = 0; index < downloads.size(); index++) {
      Download download = downloads.get(index);
      int state = download.state;
      if (state == 5) {
        removing = true;
      } else if (state == 7 || state == 2) {
        float percentage = download.getPercentDownloaded();
        // Unknown percentages (-1) are left out of the sum but still counted in downloadCount, so
        // 40% plus one unknown gives 40 / 2 = 20.
        if (percentage != -1.0F) {
          totalPercentage += percentage;
          allPercentagesUnknown = false;
        }
        haveDownloadedBytes |= download.getBytesDownloaded() > 0L;
        downloadCount++;
        downloading = true;
      }
    }

    // The title id is 0 when nothing is downloading or removing.
    int titleStringId = downloading
        ? com.google.android.exoplayer2.core.R.string.exo_download_downloading
        : removing ? com.google.android.exoplayer2.core.R.string.exo_download_removing : 0;

    boolean indeterminate;
    int progress;
    if (downloading) {
      // The bar is indeterminate only when no percentage is known but some bytes have arrived;
      // with nothing downloading, it is indeterminate at 0.
      indeterminate = allPercentagesUnknown && haveDownloadedBytes;
      progress = (int) (totalPercentage / downloadCount);
    } else {
      progress = 0;
      indeterminate = true;
    }

    return this.notificationHelper.buildNotification(
        R.drawable.ic_download,
        null,
        titleStringId,
        100,
        progress,
        indeterminate,
        true,
        false);
  }

  public void onDownloadChanged(Download download) {
    // Only completed (3) and failed (4) downloads notify, using the request data decoded as UTF-8
    // as the text; every other state returns early.
    int state = download.state;
    Notification notification;
    if (state == 3) {
      notification =
          notificationHelper.buildNotification(
              R.drawable.ic_download_done,
              Util.fromUtf8Bytes(download.request.data),
              com.google.android.exoplayer2.core.R.string.exo_download_completed,
              0,
              0,
              false,
              false,
              true);
    } else if (state == 4) {
      notification =
          notificationHelper.buildNotification(
              R.drawable.ic_download_done,
              Util.fromUtf8Bytes(download.request.data),
              com.google.android.exoplayer2.core.R.string.exo_download_failed,
              0,
              0,
              false,
              false,
              true);
    } else {
      return;
    }

    // Each notification takes a fresh id, so it does not replace an earlier one.
    int notificationId = nextNotificationId++;
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    if (notification != null) {
      notificationManager.notify(notificationId, notification);
    } else {
      notificationManager.cancel(notificationId);
    }
  }
  public TaggedDispatcher notificationHelper;
  @Override
  public void onCreate() {
    super.onCreate();
    notificationHelper = new TaggedDispatcher(this);
    // DownloadService no longer calls onDownloadChanged itself; the manager's listener does.
    downloadListener = new DownloadManager.Listener() {
      @Override
      public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
        SkyDownloadService.this.onDownloadChanged(download);
      }
    };
    // The same listener is removed in onDestroy.
    getDownloadManager().addListener(downloadListener);
  }

  private DownloadManager.Listener downloadListener;

  @Override
  public void onDestroy() {
    if (downloadListener != null) {
      getDownloadManager().removeListener(downloadListener);
      downloadListener = null;
    }
    super.onDestroy();
  }
}
