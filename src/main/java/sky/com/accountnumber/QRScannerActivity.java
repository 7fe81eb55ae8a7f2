package sky.com.accountnumber;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.EnumMap;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import sky.com.R;
import sky.com.SKYGuideActivity;

import unnamed.DialogToastUtil;
import unnamed.ay;
import unnamed.n31;
import unnamed.sj;
import unnamed.tj;
import unnamed.wj;
import unnamed.xo0;

/**
 * Camera screen that reads account-number barcodes through a ZXing scanner view.
 */
public class QRScannerActivity extends AppCompatActivity implements ZXingScannerView.b {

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
    scannerView.s = true;
    scannerView.t = true;
    scannerView.u = true;
    scannerView.v = scannerView.getResources().getColor(me.dm7.barcodescanner.core.R.color.viewfinder_laser);
    scannerView.w = scannerView.getResources().getColor(me.dm7.barcodescanner.core.R.color.viewfinder_border);
    scannerView.x = scannerView.getResources().getColor(me.dm7.barcodescanner.core.R.color.viewfinder_mask);
    scannerView.y = scannerView.getResources().getInteger(me.dm7.barcodescanner.core.R.integer.viewfinder_border_width);
    scannerView.z = scannerView.getResources().getInteger(me.dm7.barcodescanner.core.R.integer.viewfinder_border_length);
    scannerView.A = false;
    scannerView.B = 0;
    scannerView.C = false;
    scannerView.D = 0;
    scannerView.E = 0.1f;
    // a() is overridden in CameraScannerView, so this installs ScannerOverlayView as the
    // viewfinder.
    scannerView.o = scannerView.a(scannerView.getContext());
    // Decoder hints restrict decoding to the formats listed in ZXingScannerView.H.
    EnumMap<ay, Object> hints = new EnumMap<ay, Object>(ay.class);
    hints.put(ay.POSSIBLE_FORMATS, ZXingScannerView.H);
    scannerView.F = new n31();
    scannerView.F.c(hints);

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
    // Stop the preview, release the camera and its handler thread
    BarcodeScannerView view = scannerView;
    if (view.m != null) {
      view.n.f();
      wj preview = view.n;
      preview.m = null;
      preview.s = null;
      ((Camera) view.m.b).release();
      view.m = null;
    }
    HandlerThread handlerThread = view.q;
    // The handler thread is quit and cleared, so the next onResume creates a new one.
    if (handlerThread != null) {
      handlerThread.quit();
      view.q = null;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    CameraScannerView view = scannerView;
    view.G = this;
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
    // Reuse the handler thread if it is still there, otherwise start one.
    if (view.q == null) {
      tj handlerThread = new tj("CameraHandlerThread");
      handlerThread.m = view;
      handlerThread.start();
      view.q = handlerThread;
    }
    tj cameraThread = view.q;
    // The open request runs on the camera thread's looper, not on the UI thread.
    new Handler(cameraThread.getLooper()).post(new sj(cameraThread, cameraId));
  }

  /**
   * Scanner view whose viewfinder is ScannerOverlayView.
   */
  public static final class CameraScannerView extends ZXingScannerView {
    public CameraScannerView(final Context context) {
      super(context);
    }

    @Override
    public final xo0 a(final Context context) {
      return new ScannerOverlayView(context);
    }
  }

  public static final class ScannerOverlayView extends ViewFinderView {
    public ScannerOverlayView(final Context context) {
      super(context);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
      if (m == null) return;
      b(canvas);
      a(canvas);
    }
  }
}
