/*
 * Runs autofocus only when a camera is attached, the preview is running, autofocus is enabled and
 * the surface is ready. Otherwise it does nothing and the retry chain ends.
 */
package unnamed;

public final class FocusRetryTask implements Runnable {
    public final CameraPreview preview;

    public FocusRetryTask(CameraPreview cameraPreview) {
        this.preview = cameraPreview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraPreview cameraPreview = this.preview;
        if (cameraPreview.camera == null || !cameraPreview.previewing || !cameraPreview.autoFocusEnabled || !cameraPreview.surfaceReady) {
            return;
        }
        cameraPreview.autoFocus2();
    }
}
