/*
 * Opens a camera on the thread that runs this task, then posts work to the main looper that
 * connects the result to the owner's scanner view. On the main thread the camera is wrapped in a
 * CameraHandle stored in the view's m field. The view's children are replaced by a new
 * CameraPreview and the view finder, and the stored flash and autofocus settings are applied to
 * the new camera and preview. If opening fails, m becomes null and the view is otherwise left
 * alone.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.ViewFinderView;

public final class CameraStartTask implements Runnable {
   public final ScannerHost owner;
   /**
    * -1 selects the no-argument Camera.open(); any other value is passed to Camera.open as the
    * camera index.
    */
   public final int cameraId;

   public CameraStartTask(ScannerHost owner, int cameraId) {
      this.owner = owner;
      this.cameraId = cameraId;
   }

   @Override
   public final void run() {
      int id = this.cameraId;

      Camera opened;
      // Any exception from either open call is swallowed; the main thread sees the failure only as
      // a null camera.
      try {
         if (id == -1) {
            opened = Camera.open();
         } else {
            opened = Camera.open(id);
         }
      } catch (Exception e) {
         opened = null;
      }

      Camera openedCamera = opened;
      // The views must be set up on the main thread once the camera is open.
      (new Handler(Looper.getMainLooper())).post(new Runnable() {
         @Override
         public final void run() {
            CameraStartTask task = CameraStartTask.this;
            BarcodeScannerView scannerView = task.owner.scannerView;
            Camera camera = openedCamera;
            CameraHandle handle;
            if (camera == null) {
               handle = null;
            } else {
               handle = new CameraHandle(camera, task.cameraId);
            }

            scannerView.m = handle;
            if (handle != null) {
               // Existing children are removed first so that another start does not stack a second
               // preview and view finder on top of the old ones.
               scannerView.removeAllViews();
               CameraPreview preview = new CameraPreview(scannerView.getContext());
               // These defaults are set first; aspectTolerance and scaleToFit are then overwritten
               // from the view's E and t fields, so the 0.1 and true shown here last only if those
               // fields hold the same values.
               preview.previewing = true;
               preview.autoFocusEnabled = true;
               preview.surfaceReady = false;
               preview.scaleToFit = true;
               preview.aspectTolerance = 0.1F;
               preview.focusRetryTask = new CameraPreview.FocusRetryTask(preview);
               preview.focusCallback = new CameraPreview.FocusCallback(preview);
               preview.camera = handle;
               preview.previewCallback = scannerView;
               // This Handler is created inside the runnable posted to the main looper, so it is
               // bound to that looper and the delayed focus retry runs there too.
               preview.handler = new Handler();
               preview.getHolder().addCallback(preview);
               preview.getHolder().setType(3);
               scannerView.n = preview;
               preview.aspectTolerance = scannerView.E;
               preview.scaleToFit = scannerView.t;
               if (!preview.scaleToFit) {
                  RelativeLayout layout = new RelativeLayout(scannerView.getContext());
                  layout.setGravity(17);
                  layout.setBackgroundColor(-16777216);
                  layout.addView(scannerView.n);
                  scannerView.addView(layout);
               } else {
                  scannerView.addView(preview);
               }

               IViewFinder viewFinder = scannerView.o;
               // The view finder must be a View, otherwise IllegalArgumentException is thrown
               // after the preview has already been added; it is then cast to ViewFinderView, so
               // any other View type fails with ClassCastException.
               if (viewFinder instanceof View) {
                  scannerView.addView((View) viewFinder);
                  ViewFinderView finderView = (ViewFinderView) scannerView.o;
                  finderView.d();
                  finderView.invalidate();

                  // Reapply the stored flash state to the new camera.
                  Boolean flashState = scannerView.r;
                  if (flashState != null) {
                     boolean flashOn = flashState;
                     scannerView.r = flashState;
                     CameraHandle currentHandle = scannerView.m;
                     if (currentHandle != null) {
                        Camera currentCamera = (Camera) currentHandle.camera;
                        if (currentCamera != null) {
                           Camera.Parameters parameters = currentCamera.getParameters();
                           if (parameters.getFlashMode() != null) {
                              List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                              // Flash is changed only when the camera reports a flash mode and
                              // supports some mode other than a lone "off": supported modes [off]
                              // skip this block, [off, torch] enter it.
                              if (supportedFlashModes != null && !supportedFlashModes.isEmpty()
                                      && (supportedFlashModes.size() != 1
                                      || !supportedFlashModes.get(0).equals("off"))) {
                                 Camera.Parameters flashParameters = ((Camera) scannerView.m.camera).getParameters();
                                 // Parameters are written back only when the mode would change, so
                                 // a camera already in torch with flashOn true gets no
                                 // setParameters call.
                                 if (flashOn) {
                                    if (!flashParameters.getFlashMode().equals("torch")) {
                                       flashParameters.setFlashMode("torch");
                                       ((Camera) scannerView.m.camera).setParameters(flashParameters);
                                    }
                                 } else if (!flashParameters.getFlashMode().equals("off")) {
                                    flashParameters.setFlashMode("off");
                                    ((Camera) scannerView.m.camera).setParameters(flashParameters);
                                 }
                              }
                           }
                        }
                     }
                  }

                  // Reapply the stored autofocus state to the new preview.
                  boolean autoFocus = scannerView.s;
                  scannerView.s = autoFocus;
                  CameraPreview currentPreview = scannerView.n;
                  // The new preview starts with autoFocusEnabled true, so only a stored false
                  // passes the inequality check: s false cancels autofocus, and s true leaves the
                  // preview as it was built.
                  if (currentPreview != null && currentPreview.camera != null && currentPreview.previewing
                          && autoFocus != currentPreview.autoFocusEnabled) {
                     currentPreview.autoFocusEnabled = autoFocus;
                     if (autoFocus) {
                        if (currentPreview.surfaceReady) {
                           Log.v("CameraPreview", "Starting autofocus");
                           currentPreview.startAutoFocus();
                        } else {
                           currentPreview.handler.postDelayed(currentPreview.focusRetryTask, 1000L);
                        }
                     } else {
                        Log.v("CameraPreview", "Cancelling autofocus");
                        ((Camera) currentPreview.camera.camera).cancelAutoFocus();
                     }
                  }
               } else {
                  throw new IllegalArgumentException("IViewFinder object returned by 'createViewFinderView()' should be instance of android.view.View");
               }
            }
         }
      });
   }
}
