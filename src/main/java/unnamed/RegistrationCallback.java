/*
 * Shows the outcome of a pre-registration request as a dialog from the host fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import sky.com.R;
import sky.com.base.SystemException;

public final class RegistrationCallback
        implements ResultCallback3 {
	public final Fragment fragment;
	public RegistrationCallback(Fragment host) {
		this.fragment = host;
	}

	@Override
	public final void onResult(Object result) {
		// A non-null SystemException shows an icon dialog with its messageRes. Null shows the
		// success alert, whose FinishActivityListener receives this callback.
		SystemException error = (SystemException) result;
		Fragment fragment = this.fragment;
		if(error != null) {
			DialogToastUtil.showIconDialog(fragment.getActivity(), R.string.pre_registration_title, error.messageRes, "Aceptar");
		} else {
			DialogToastUtil.showAlertDialog(fragment.getContext(), R.string.pre_registration_title, R.drawable.ic_action_about_light, fragment.getContext().getString(R.string.pre_registration_ok), 0, new FinishActivityListener(this), "", "Aceptar");
		}
	}
}
