/*
 * Dialog button handler that finishes the activity of the callback's fragment, whichever button
 * was pressed. requireActivity throws if the fragment is not attached.
 */
package unnamed;

import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final RegistrationCallback fragment;

    public FinishActivityListener(RegistrationCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.fragment.requireActivity().finish();
    }
}
