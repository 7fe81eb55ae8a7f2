/*
 * A player activity that supplies activity_player as its layout and switches the system UI with
 * orientation: immersive in landscape, reset in any other orientation, both on configuration
 * changes and on resume.
 */
package sky.com.hmc.player;

import android.content.res.Configuration;

import sky.com.R;

import unnamed.DialogToastUtil;

public class PlayerActivity extends BasePlayerActivity {
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_player;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        float f = DialogToastUtil.uiScale;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DialogToastUtil.applyImmersiveUi(this);
        } else {
            DialogToastUtil.resetSystemUi(this);
        }
    }

    @Override
    public final void onResume() {
        // Applies the same orientation check on resume, so the activity re-enters immersive mode
        // whenever it comes back in landscape.
        super.onResume();
        Configuration conf = getResources().getConfiguration();
        if (conf != null) {
            float f = DialogToastUtil.uiScale;
            if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DialogToastUtil.applyImmersiveUi(this);
            } else {
                DialogToastUtil.resetSystemUi(this);
            }
        }
    }

}
