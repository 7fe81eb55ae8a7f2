/*
 * A successful download either builds a new Program from the JSON or refreshes the airing's
 * existing one, then stores it in GuideCache.programIndex under the airing's programId.
 */
package unnamed;

import android.app.ProgressDialog;

import sky.com.R;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.program.ProgramActivity;

/**
 * ProgramSaveCallback for the programme screen: stores the downloaded programme details for the
 * activity's airing, shows them and closes the progress dialog.
 */
public final class ProgramLoadCallback extends MediaCache.Callback {
    public final ProgramActivity activity;
    public final ProgressDialog progressDialog;

    public ProgramLoadCallback(ProgramActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResult(Object data, boolean fromCache) {
        ProgramActivity act = this.activity;
        if (data == null) {
            // A failed download shows a 10-second toast and leaves the screen as it was.
            DialogToastUtil.showToast(R.string.download_failure, 10000L, true);
        } else {
            if (act.airing.getProgram() == null) {
                GuideCache.programIndex.put(act.airing.programId, new Program((String) data));
            } else {
                act.airing.getProgram().loadFromJson((String) data);
                GuideCache.programIndex.put(act.airing.programId, act.airing.getProgram());
                // The programme's count is taken as minutes: a count of 30 gives 1,800,000 ms.
                act.airing.durationMs = act.airing.getProgram().count * 60000L;
            }
            act.populateViews();
        }
        // The poster load and the dialog dismissal run on success and on failure alike.
        act.loadPoster();
        progressDialog.dismiss();
    }
}
