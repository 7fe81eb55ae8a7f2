/*
 * Shows a camera preview on a SurfaceView and keeps it sized, rotated and focused. Surface
 * callbacks drive the cycle: surfaceCreated marks the surface ready, surfaceChanged stops and
 * restarts the preview, and surfaceDestroyed stops it. Starting picks a preview size, resizes the
 * view to match, and sets the display orientation and the one-shot preview callback before
 * starting the camera. Autofocus repeats through handler, FocusCallback and FocusRetryTask, which
 * check previewing, autoFocusEnabled and surfaceReady before each attempt. Because of this,
 * camera, handler and both focus objects must be set before the preview starts.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.List;

import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.core.DisplayUtils;

public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public CameraWrapper camera;
    public Camera.PreviewCallback previewCallback;
    public Handler handler;
    public FocusCallback focusCallback;
    public FocusRetryTask focusRetryTask;
    /**
     * Set true at start and false at stop. FocusRetryTask reads it to end the autofocus loop.
     */
    public boolean previewing;
    public boolean surfaceReady;
    public boolean autoFocusEnabled;
    public boolean scaleToFit;
    /**
     * Largest allowed absolute difference between a preview size's width/height ratio and the
     * target ratio in chooseOptimalSize.
     */
    public float aspectTolerance;

    public CameraPreview(Context context) {
        super(context);
    }

    /**
     * Returns the angle for setDisplayOrientation by combining the camera's mounting angle with
     * the display rotation, where rotations 0 to 3 map to 0, 90, 180 and 270. An id of -1 reads
     * camera 0's info. Example: a back camera mounted at 90 with rotation 1 gives (90 - 90 + 360)
     * % 360 = 0. A front camera at 270 with rotation 0 gives (360 - 270) % 360 = 90.
     */
    public final int getCameraOrientation() {
        CameraWrapper cameraInstance = this.camera;
        int degrees = 0;
        if (cameraInstance == null) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = this.camera.mCameraId;
        if (id == -1) {
            Camera.getCameraInfo(0, info);
        } else {
            Camera.getCameraInfo(id, info);
        }
        WindowManager wm = (WindowManager) getContext().getSystemService("window");
        int rotation = wm.getDefaultDisplay().getRotation();
        if (rotation != 0) {
            if (rotation != 1) {
                if (rotation != 2) {
                    if (rotation == 3) {
                        degrees = 270;
                    }
                } else {
                    degrees = 180;
                }
            } else {
                degrees = 90;
            }
        }
        // Front-facing cameras are mirrored, so their rotation is applied in the opposite direction.
        return info.facing == 1 ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
    }

    /**
     * Starts one autofocus. If the camera throws a RuntimeException, the retry task is posted one
     * second later instead, so the focus loop keeps going.
     */
    public final void autoFocus2() {
        try {
            ((Camera) this.camera.mCamera).autoFocus(this.focusCallback);
        } catch (RuntimeException e) {
            this.handler.postDelayed(this.focusRetryTask, 1000L);
        }
    }

    /**
     * Width and height arrive in camera orientation and are swapped back when the camera angle is
     * 90 or 270. With scaleToFit, both are multiplied by the larger of parentWidth/width and
     * parentHeight/height, so the view covers the parent and overflows on one side. For example,
     * 480x640 in a 1080x1920 parent gives ratios 2.25 and 3.0, so the view becomes 1440x1920.
     */
    public final void applyLayoutSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (getCameraOrientation() % 180 != 0) {
            int temp = height;
            height = width;
            width = temp;
        }
        if (scaleToFit) {
            int parentWidth = ((View) getParent()).getWidth();
            int parentHeight = ((View) getParent()).getHeight();
            float scaledWidth = width;
            float scaleRatio = parentWidth / scaledWidth;
            float scaledHeight = height;
            float scaleRatio2 = parentHeight / scaledHeight;
            if (!(scaleRatio > scaleRatio2)) {
                scaleRatio = scaleRatio2;
            }
            width = Math.round(scaledWidth * scaleRatio);
            height = Math.round(scaledHeight * scaleRatio);
        }
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * Picks a supported preview size, writes it into the camera parameters, then sizes the view to
     * that size's aspect ratio.
     */
    public final void chooseOptimalSize() {
        CameraWrapper cameraInstance = this.camera;
        Camera.Size optimalSize = null;
        if (cameraInstance != null) {
            List<Camera.Size> supportedPreviewSizes = ((Camera) cameraInstance.mCamera).getParameters().getSupportedPreviewSizes();
            int targetWidth = getWidth();
            int targetHeight = getHeight();
            // When getScreenOrientation returns 1, the view's width and height are swapped before
            // they are compared with camera sizes.
            if (DisplayUtils.getScreenOrientation(getContext()) == 1) {
                int temp = targetHeight;
                targetHeight = targetWidth;
                targetWidth = temp;
            }
            double aspect = (double) targetWidth / targetHeight;
            if (supportedPreviewSizes != null) {
                double fallbackHeightDiff = Double.MAX_VALUE;
                double minHeightDiff = Double.MAX_VALUE;
                // Prefer sizes whose aspect ratio is within tolerance, closest in height.
                for (Camera.Size size : supportedPreviewSizes) {
                    // Example: a 1920x1080 target with tolerance 0.1 skips 640x480 (ratio 1.333),
                    // takes 1280x720 (height gap 360), then 1920x1080 (gap 0). Only a strictly
                    // smaller gap replaces the choice, so on a tie the size listed first wins.
                    if (Math.abs((double) size.width / size.height - aspect) > aspectTolerance || !(Math.abs(size.height - targetHeight) < minHeightDiff)) {
                        continue;
                    }
                    minHeightDiff = Math.abs(size.height - targetHeight);
                    optimalSize = size;
                }
                // Otherwise take the size closest in height regardless of aspect ratio.
                if (optimalSize == null) {
                    for (Camera.Size size : supportedPreviewSizes) {
                        if (Math.abs(size.height - targetHeight) < fallbackHeightDiff) {
                            fallbackHeightDiff = Math.abs(size.height - targetHeight);
                            optimalSize = size;
                        }
                    }
                }
            }
        }
        Camera.Parameters params = ((Camera) this.camera.mCamera).getParameters();
        params.setPreviewSize(optimalSize.width, optimalSize.height);
        ((Camera) this.camera.mCamera).setParameters(params);
        // The view size is put into camera orientation here. applyLayoutSize swaps it back by the
        // same orientation test.
        Point point = new Point(getWidth(), getHeight());
        if (getCameraOrientation() % 180 != 0) {
            point = new Point(point.y, point.x);
        }
        float previewRatio = (float) optimalSize.width / optimalSize.height;
        int x = point.x;
        float displayWidth = x;
        int y = point.y;
        float displayHeight = y;
        // Shortens whichever side is too long for the preview ratio. A 2000x1000 point with a
        // 1280x720 preview (ratio 1.778) gives 1777x1000. A narrower point keeps its width and
        // gets height = width / ratio.
        if (displayWidth / displayHeight > previewRatio) {
            applyLayoutSize((int) (displayHeight * previewRatio), y);
        } else {
            applyLayoutSize(x, (int) (displayWidth / previewRatio));
        }
    }

    /**
     * Does nothing without a camera. It registers this view for surface events, then sets up and
     * starts the preview. previewing is set before the camera calls, so it stays true if one of
     * them throws.
     */
    public final void startPreview2() {
        if (this.camera != null) {
            try {
                getHolder().addCallback(this);
                this.previewing = true;
                chooseOptimalSize();
                ((Camera) this.camera.mCamera).setPreviewDisplay(getHolder());
                ((Camera) this.camera.mCamera).setDisplayOrientation(getCameraOrientation());
                ((Camera) this.camera.mCamera).setOneShotPreviewCallback(this.previewCallback);
                ((Camera) this.camera.mCamera).startPreview();
                // If the surface is not ready yet, the first focus attempt waits one second, and
                // FocusRetryTask checks surfaceReady again at that point.
                if (this.autoFocusEnabled) {
                    if (this.surfaceReady) {
                        autoFocus2();
                    } else {
                        this.handler.postDelayed(this.focusRetryTask, 1000L);
                    }
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * previewing is cleared first, so a pending FocusRetryTask finds it false and skips autofocus.
     * Removing the callback stops this view from receiving later surface events.
     */
    public final void stopPreview2() {
        if (this.camera != null) {
            try {
                this.previewing = false;
                getHolder().removeCallback(this);
                ((Camera) this.camera.mCamera).cancelAutoFocus();
                ((Camera) this.camera.mCamera).setOneShotPreviewCallback(null);
                ((Camera) this.camera.mCamera).stopPreview();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Skips the restart when the holder has no surface. Otherwise the stop and start recompute
        // preview size and orientation for the changed surface.
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        stopPreview2();
        startPreview2();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        this.surfaceReady = false;
        // surfaceReady is cleared before stopping, so a focus retry posted earlier finds it false
        // and does not run autofocus.
        stopPreview2();
    }
}
