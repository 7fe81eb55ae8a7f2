/*
 * Shows the about screen: it puts the version name in a text view, swaps it for the build number
 * on a double tap and back on a single tap, and sets up the toolbar so home goes back and the menu
 * opens SKYGuideActivity. showDisclaimer loads the disclaimer through MediaCache and, in its
 * callback, replaces the whole content with a web view layout, so the toolbar setup runs again for
 * the new layout's toolbar.
 */
package sky.com;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import sky.com.base.BaseActivity;

import unnamed.DialogToastUtil;
import unnamed.GestureHolder;
import unnamed.MediaCache;

public class AboutActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);

        // The views looked up below come from this layout, so it is set first.
        setupContent(R.layout.about, false);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setLogo(DialogToastUtil.getThemedIcon(R.attr.abLogo));

        if (App.RegionCheck.isNotMexico) {
            ((TextView) findViewById(R.id.app_name)).setText(
                    getString(R.string.app_name));
        }

        // Any exception in this block, such as a failed package lookup, is swallowed, leaving the
        // version text and its tap handling unset while the rest of the screen is still set up.
        try {
            final String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            final String buildInfo = "Build: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

            final TextView view = (TextView) findViewById(R.id.version);
            view.setText(versionName);

            // onDown returns true so the detector keeps receiving the rest of the gesture;
            // onSingleTapConfirmed fires only once a second tap is ruled out, so a double tap
            // shows buildInfo without first passing through the single-tap handler.
            final GestureHolder holder = new GestureHolder(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public final boolean onSingleTapConfirmed(final MotionEvent e) {
                    view.setText(versionName);
                    return true;
                }

                @Override
                public final boolean onDown(final MotionEvent e) {
                    return true;
                }

                @Override
                public final boolean onDoubleTap(final MotionEvent e) {
                    view.setText(buildInfo);
                    return true;
                }
            });

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(final View v, final MotionEvent event) {
                    // performClick runs on every touch event, while the detector's return value
                    // decides whether the touch is consumed.
                    v.performClick();
                    return holder.detector.detector.onTouchEvent(event);
                }
            });
        } catch (final Exception ignored) { }

        ((TextView) findViewById(R.id.link)).setMovementMethod(LinkMovementMethod.getInstance());

        final ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setHomeButtonEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);
            // A null indicator falls back to the theme's up arrow; tapping it arrives as
            // android.R.id.home in onOptionsItemSelected.
            toolbar.setHomeAsUpIndicator(null);
            toolbar.setTitle("Acerca de");
        }
    }



    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home acts as back; action_home starts SKYGuideActivity on top without finishing this
        // screen; other ids go to the superclass.
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_home:
                startActivity(new Intent(this, SKYGuideActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void showDisclaimer(View v) {
        // The indeterminate dialog stays up until the callback dismisses it, once the web view has
        // been given its content.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "Cargando...", true);
        MediaCache.load(R.id.cache_disclaimer, null, new MediaCache.Callback() {
            @Override
            public void onResult(Object result, boolean networkUsed) {
                // Swapping the layout discards the about views and brings a new toolbar, so the
                // action bar is set and styled again here.
                setupContent(R.layout.terms_of_use_webview, false);
                final WebView view = findViewById(R.id.webview);

                setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                getSupportActionBar().setLogo(DialogToastUtil.getThemedIcon(R.attr.abLogo));

                final ActionBar toolbar = getSupportActionBar();
                if (toolbar != null) {
                    toolbar.setHomeButtonEnabled(true);
                    toolbar.setDisplayHomeAsUpEnabled(true);
                    toolbar.setHomeAsUpIndicator(null);
                    toolbar.setTitle("Condiciones de uso");
                }

                // The result is cast to String, so the cache_disclaimer entry must hold HTML text;
                // loadData reads it as text/html in UTF-8.
                view.loadData((String) result, "text/html", "UTF-8");
                progressDialog.dismiss();
            }
        });
    }
}
