package sky.com.accountnumber;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.Result;

import java.util.regex.Pattern;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import sky.com.R;
import sky.com.SKYGuideActivity;

import unnamed.DialogToastUtil;
import unnamed.ScannerUpdateTask;
import unnamed.SmartCardDecoder;

/**
 * Camera screen that reads account-number barcodes through a ZXing scanner view.
 */
public class QRScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

  /**
   * Matches "C", then 4 or 5, then "01", then exactly nine digits, 13 characters in all, e.g.
   * "C401123456789".
   */
  public static final Pattern ACCOUNT_NUMBER_PATTERN = Pattern.compile("^C[45]01[0-9]{9}$");

  public CameraScannerView scannerView;
  public MediaPlayer beepPlayer;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The permission is only requested here, and setup continues without waiting for the answer.
    // The camera itself is opened in onResume.
    if (!DialogToastUtil.hasPermission(this, Manifest.permission.CAMERA)) {
      DialogToastUtil.requestActivityPermission(this, Manifest.permission.CAMERA, 1, R.string.camera_deactivated_help);
    }

    setContentView(R.layout.activity_qr_scanner);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setLogo(DialogToastUtil.getThemedIcon(R.attr.abLogo));
    }

    beepPlayer = MediaPlayer.create(this, R.raw.scanner_beep);

    final ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
    scannerView = new CameraScannerView(QRScannerActivity.this);
    scannerView.setAutoFocus(true);
    scannerView.setShouldScaleToFill(true);
    scannerView.setLaserEnabled(true);
    scannerView.setLaserColor(scannerView.getResources().getColor(me.dm7.barcodescanner.core.R.color.viewfinder_laser));
    scannerView.setBorderColor(scannerView.getResources().getColor(me.dm7.barcodescanner.core.R.color.viewfinder_border));
    scannerView.setMaskColor(scannerView.getResources().getColor(me.dm7.barcodescanner.core.R.color.viewfinder_mask));
    scannerView.setBorderStrokeWidth(scannerView.getResources().getInteger(me.dm7.barcodescanner.core.R.integer.viewfinder_border_width));
    scannerView.setBorderLineLength(scannerView.getResources().getInteger(me.dm7.barcodescanner.core.R.integer.viewfinder_border_length));
    scannerView.setIsBorderCornerRounded(false);
    scannerView.setBorderCornerRadius(0);
    scannerView.setSquareViewFinder(false);
    scannerView.setAspectTolerance(0.1f);
    // The view's constructor already installed ScannerOverlayView as the viewfinder through the
    // overridden createViewFinderView().
    // Decoder hints restrict decoding to the formats listed in ZXingScannerView.ALL_FORMATS.
    scannerView.setFormats(ZXingScannerView.ALL_FORMATS);

    contentFrame.addView(scannerView);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(null);
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      case R.id.action_home:
        startActivity(new Intent(this, SKYGuideActivity.class));
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Stop the preview, release the camera and its handler thread; the handler thread is quit and
    // cleared, so the next onResume creates a new one.
    scannerView.stopCamera();
  }

  @Override
  public final void onResume() {
    super.onResume();
    CameraScannerView view = scannerView;
    view.setResultHandler(this);
    // Prefer the back-facing camera, otherwise take the last one found
    int numberOfCameras = Camera.getNumberOfCameras();
    Camera.CameraInfo info = new Camera.CameraInfo();
    int cameraId = -1;
    // With no cameras, cameraId stays -1 and that value is still posted.
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.getCameraInfo(i, info);
      cameraId = i;
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        break;
      }
    }
    // Reuse the handler thread if it is still there, otherwise start one. The open request runs on
    // the camera thread's looper, not on the UI thread.
    view.startCamera(cameraId);
  }

  /**
   * A scanned account number ("C...") or smart card (masked, as SmartCardDecoder reads it) is
   * handed back in the "qr_value" extra that the callers read; anything else is ignored and
   * scanning resumes.
   */
  @Override
  public final void handleResult(Result result) {
    String value = result.getText();
    if (ACCOUNT_NUMBER_PATTERN.matcher(value).matches() || new SmartCardDecoder(value, 0).isValid()) {
      beepPlayer.start();
      setResult(RESULT_OK, new Intent().putExtra("qr_value", value));
      finish();
    } else {
      new Handler().post(new ScannerUpdateTask(this));
    }
  }

  /**
   * Scanner view whose viewfinder is ScannerOverlayView.
   */
  public static final class CameraScannerView extends ZXingScannerView {
    public CameraScannerView(final Context context) {
      super(context);
    }

    @Override
    public final IViewFinder createViewFinderView(final Context context) {
      return new ScannerOverlayView(context);
    }
  }

  public static final class ScannerOverlayView extends ViewFinderView {
    public ScannerOverlayView(final Context context) {
      super(context);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
      if (getFramingRect() == null) return;
      drawViewFinderMask(canvas);
      drawViewFinderBorder(canvas);
    }
  }
}
