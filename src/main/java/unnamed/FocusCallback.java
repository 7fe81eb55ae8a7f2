/*
 * Posts the preview's focus retry task one second after every autofocus result, whether it
 * succeeded or not. This keeps autofocus repeating while the preview allows it.
 */
package unnamed;

import android.hardware.Camera;

public final class FocusCallback implements Camera.AutoFocusCallback {
    public final CameraPreview preview;

    public FocusCallback(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        CameraPreview cameraPreview = this.preview;
        cameraPreview.handler.postDelayed(cameraPreview.focusRetryTask, 1000L);
    }
}
