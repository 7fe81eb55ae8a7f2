package unnamed;

import sky.com.accountnumber.QRScannerActivity;
import sky.com.accountnumber.QRScannerActivity.CameraScannerView;

/**
 * Links the scanner view back to its activity, then starts the camera preview.
 */
public final class ScannerUpdateTask implements Runnable {
    public final QRScannerActivity activity;

    public ScannerUpdateTask(QRScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QRScannerActivity activity = this.activity;
        CameraScannerView cameraScannerView = activity.scannerView;
        cameraScannerView.activity = activity;
        CameraPreview cameraPreview = cameraScannerView.cameraPreview;
        // Skipped while the view has no camera preview yet.
        if (cameraPreview != null)
            cameraPreview.startPreview2();
    }
}
