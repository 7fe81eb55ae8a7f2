package unnamed;

import android.view.View;

/**
 * Click handler that calls T0 on the owning dialog fragment with both flags false.
 */
public final class CloseDialogClickListener implements View.OnClickListener
{
	public final DismissibleDialogFragment owner;

	public CloseDialogClickListener(DismissibleDialogFragment dialogFragment)
	{
		owner = dialogFragment;
	}

	@Override
	public final void onClick(View v)
	{
		owner.dismiss();
	}
}
