/*
 * Hosts a single fragment whose class name comes from the launching intent. The window feature,
 * orientation, layout, toolbar and options menu are all chosen from "ui:" extras. onCreate
 * requests the progress window feature before super.onCreate and then builds the layout and
 * toolbar. Only on a fresh start does it create the fragment, passing it every intent extra as its
 * arguments. Any exception while building the layout or the fragment finishes the activity.
 */
package sky.com.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import sky.com.App;
import sky.com.R;

public class FragmentActivity extends BaseActivity {

    @Override
    @SuppressLint("InlinedApi")
    public final void onCreate(Bundle savedInstanceState) {
        // The action bar is on unless "ui:noactionbar" is true. The same flag later decides
        // whether the bar is set up or hidden.
        boolean actionBarConditional = !getIntent().getBooleanExtra("ui:noactionbar", false);
        // Window features must be requested before the content view is set, so this has to come
        // before super.onCreate and setupContent.
        if (actionBarConditional)
            getDelegate().requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("ui:portrait", false)) {
            // Sensor portrait lets the screen turn to either portrait direction, but only when the
            // app feature flag allows it.
            if (App.features.sensorPortrait)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        try {
            boolean useLightTheme = getIntent().getBooleanExtra("ui:light", false);
            boolean useTranslucentToolbar = getIntent().getBooleanExtra("ui:trlb", false);
            // "ui:trlb" picks the translucent-toolbar layout, and "ui:light" is passed on as the
            // theme choice.
            setupContent(useTranslucentToolbar ? R.layout.fragment_activity_translucent_actionbar : R.layout.fragment_activity, useLightTheme);
            Toolbar toolbar = findViewById(R.id.toolbar);
            // bringToFront raises the toolbar above its sibling views in the layout's drawing
            // order.
            toolbar.bringToFront();
            setSupportActionBar(toolbar);
            ActionBar appBar = getSupportActionBar();
            if (appBar != null)
                if (actionBarConditional) {
                    appBar.setDisplayShowTitleEnabled(true);
                    appBar.setHomeButtonEnabled(true);
                    appBar.setDisplayHomeAsUpEnabled(true);
                    String title = getIntent().getStringExtra("ui:title");
                    if (title != null)
                        appBar.setTitle(title);
                } else
                    try {
                        appBar.hide();
                    }
                    catch (Exception ex) {
                    }
            // After a recreation the fragment manager restores the fragment itself, so adding it
            // again here would create a duplicate.
            if (savedInstanceState == null) {
                String fragment = getIntent().getStringExtra("fa:fclass");
                // A missing or unknown class name throws here, which ends in finish().
                Fragment content = Fragment.instantiate(this, fragment);
                content.setArguments(getIntent().getExtras());
                androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The fragment class name is also used as its tag, so the fragment can be looked
                // up by name later.
                transaction.replace(R.id.fragment_frame_layout, content, fragment);
                transaction.commit();
            }
        }
        catch (Exception e) {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean menuFlag = false;
        try {
            // The default is -1. A positive value inflates that menu resource. A value of 0 gives
            // an empty menu without the superclass items. A missing or negative value falls back
            // to super. Because this always returns true, the menu is always shown.
            int menuRes = getIntent().getIntExtra("ui:menu", -1);
            if (menuRes > 0)
                getMenuInflater().inflate(menuRes, menu);
            if (menuRes >= 0)
                menuFlag = true;
        }
        catch (Exception ex) {
        }
        if (!menuFlag)
            super.onCreateOptionsMenu(menu);
        return true;
    }
}
