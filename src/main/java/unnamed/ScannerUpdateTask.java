/*
 * Runnable that asks the held activity's scanner view to resume its camera preview, passing the
 * activity along; the view is read from the activity when the task runs, not when it is built.
 */
package unnamed;

import sky.com.accountnumber.QRScannerActivity;
import sky.com.accountnumber.QRScannerActivity.CameraScannerView;

public final class ScannerUpdateTask implements Runnable {
    public final QRScannerActivity activity;

    public ScannerUpdateTask(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QRScannerActivity activity = this.activity;
        CameraScannerView cameraScannerView = activity.scannerView;
        // Skipped (inside the view) while it has no camera preview yet.
        cameraScannerView.resumeCameraPreview(activity);
    }
}
