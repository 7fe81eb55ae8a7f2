/*
 * Opens the user info screen on the active activity when clicked.
 */
package sky.com;

import android.view.View;

import unnamed.UserInfoFragment;

public final class SessionClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		UserInfoFragment.open(SKYGuideBaseActivity.activeInstance);
	}

}
