/*
 * Runnable that sends one event and package name to the uploader's remote service and always hands
 * the returned bytes to callback through helper.reportResult. On success the uploader is told the
 * call finished.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzav;

public final class EventUploadTask implements Runnable {
  public final EventDispatcher uploader;
  public final zzav event;
  public final String packageName;
  public final ScreenListener callback;

  public EventUploadTask(EventDispatcher uploader, zzav event, String packageName, ScreenListener callback) {
    this.uploader = uploader;
    this.event = event;
    this.packageName = packageName;
    this.callback = callback;
  }

  @Override
  public final void run() {
    byte[] bytes = null;
    EventDispatcher uploader = this.uploader;
    try {
      MeasurementServiceInterface service = uploader.remoteService;
      AppContext appContext = uploader.appContext;
      // With no service the event is dropped; the return still runs the finally block, so the
      // callback receives null.
      if (service == null) {
        Analytics analytics = appContext.analytics;
        AppContext.checkInitialized(analytics);
        analytics.info.log("Discarding data. Failed to send event to service to bundle");
        return;
      }
      bytes = service.sendEvent(event, packageName);
      uploader.onServiceCallDone();
    } catch (RemoteException exc) {
      Analytics analytics = uploader.appContext.analytics;
      AppContext.checkInitialized(analytics);
      analytics.errorLog.log(exc, "Failed to send event to the service to bundle");
    } finally {
      HelperUtils helper = uploader.appContext.helper;
      AppContext.checkNotNull(helper);
      helper.reportResult(callback, bytes);
    }
  }
}
