/*
 * A dialog button listener that dismisses the clicked dialog and ignores any exception the
 * dismissal throws.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		try {
			dialog.dismiss();
		}
		catch (final Exception e) {
		}
	}
}
