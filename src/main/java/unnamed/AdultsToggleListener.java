/*
 * Click handler for the adults row: flips the checkable view and saves its new checked state under
 * pref_adults.
 */
package unnamed;

import android.view.View;

import sky.com.ui.CheckableLinearLayout;

public final class AdultsToggleListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CheckableLinearLayout checkable = (CheckableLinearLayout)view;
        checkable.toggle();
        PrefsHelper.putBoolean("pref_adults", checkable.checked);
    }
}
