package unnamed;

import android.app.ProgressDialog;

import sky.com.R;
import sky.com.model.GuideCache;
import sky.com.model.Program;

/**
 * Stores downloaded program data for the fragment's airing, refreshes the fragment
 * and closes the progress dialog.
 */
public final class ProgramSaveCallback extends MediaCache.Callback {

    public final ProgramDetailFragment owner;
    public final ProgressDialog progressDialog;

    public ProgramSaveCallback(ProgramDetailFragment owner, ProgressDialog progressDialog) {
        super();
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResult(Object data, boolean cancelled) {
        ProgramDetailFragment thiz = this.owner;
        // null data means the download failed. A toast shows for 10000 ms, but images still load
        // and the dialog still closes.
        if (data == null) {
            DialogToastUtil.showToast(R.string.download_failure, 10000L, true);
        } else {
            // With no program yet, one is built from the JSON text and indexed under programId;
            // durationMs is left as it was.
            if (thiz.airing.getProgram() == null) {
                Program program = new Program((String) data);
                GuideCache.programIndex.put(thiz.airing.programId, program);
            } else {
                // load the data into the airing's existing program
                thiz.airing.getProgram().loadFromJson((String) data);
                // add the updated program to the program index map
                GuideCache.programIndex.put(thiz.airing.programId, thiz.airing.getProgram());
                // recompute the airing's duration from the program
                thiz.airing.durationMs = thiz.airing.getProgram().count * 60000L;
            }
            ProgramDetailFragment.bindAiring(thiz);
        }
        // Runs on success and failure alike, so the dialog always closes. The cancelled flag is
        // never read.
        ProgramDetailFragment.loadImages(thiz);
        progressDialog.dismiss();
    }
}
