package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import sky.com.model.Receptor;

public final class RenameReceptorListener implements View.OnClickListener {
    public final UserInfoFragment host;
    public final EditText nameInput;
    public final int position;
    public final AlertDialog dialog;

    public RenameReceptorListener(UserInfoFragment host, EditText nameInput, int position, AlertDialog dialog) {
        this.host = host;
        this.nameInput = nameInput;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Handle a click in the rename dialog.
     * It validates that the new name is not empty and is not already used by another receptor.
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        final int clickedPosition = position;

        final String newName;
        try {
            // Read the current text entered by the user
            newName = nameInput.getText().toString();
            // Check that the name is not empty (after trimming spaces)
            if (newName.trim().length() == 0) {
                // Show a warning and stop further processing
                Toast.makeText(host.getActivity(), "El nombre no puede estar vacío", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            // If reading the field fails for any unexpected reason, silently abort
            return;
        }

        try {
            // Validate that no other receptor (different from the one being renamed) has the same name
            final String clickedSerial;
            // Get the serial of the receptor being renamed
            clickedSerial = ((Receptor) host.account.receptors.get(position)).serial;
            for (Receptor otherReceptor : (ArrayList<Receptor>) host.account.receptors) {
                // Are they the same receptor? (skip them)
                if (!clickedSerial.equalsIgnoreCase(otherReceptor.serial)) {
                    // Check if another receptor already uses the requested name
                    if (newName.equalsIgnoreCase(otherReceptor.deviceName)) {
                        // Name is already in use: show an error and exit
                        Toast.makeText(host.getActivity(), "Ya existe un receptor llamado '" + newName + "'", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // All validations passed: dismiss the rename dialog
            dialog.dismiss();
            final Receptor receptorToRename = (Receptor) host.account.receptors.get(clickedPosition);
            // Update the receptor's name in the in-memory account model
            receptorToRename.deviceName = newName;
            // Store the new name for this receptor
            PrefsHelper.saveReceptorName(receptorToRename.serial, newName);
            // Update the receptor's row
            host.addReceptorRow(clickedPosition);
        } catch (Exception e) {
            // If anything goes wrong during the rename, silently ignore it
            return;
        }
    }

}
