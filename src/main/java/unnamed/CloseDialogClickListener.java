package unnamed;

import android.view.View;

/**
 * Click handler that dismisses the owning dialog fragment.
 */
public final class CloseDialogClickListener implements View.OnClickListener
{
	public final androidx.fragment.app.DialogFragment owner;

	public CloseDialogClickListener(androidx.fragment.app.DialogFragment dialogFragment)
	{
		owner = dialogFragment;
	}

	@Override
	public final void onClick(View v)
	{
		owner.dismiss();
	}
}
