/*
 * Makes a view click act as the dialog's positive button by forwarding BUTTON_POSITIVE to the
 * fragment's click listener and then dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
  public final ConfirmDialogFragment dialog;

  public DialogClickListener(ConfirmDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.onClickListener.onClick(
        dialog.dialogInterface, DialogInterface.BUTTON_POSITIVE);
    dialog.dismiss();
  }
}
