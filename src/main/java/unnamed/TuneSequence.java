/*
 * Sends "tune" for the next id each time onProgress gets false; onFailure does nothing.
 */
package unnamed;

public final class TuneSequence implements SkyRemote.ResultListener {
    public final String[] tuneIds;
    public int index;

    public TuneSequence(String[] tuneIds) {
        this.tuneIds = tuneIds;
        this.index = 0;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onProgress(boolean z) {
        if (z) {
            return;
        }
        // index starts at 0, so with {"5","7"} the first false sends 7; later calls send nothing.
        int i = this.index + 1;
        this.index = i;
        String[] ids = this.tuneIds;
        if (i < ids.length) {
            SkyRemote.sendCommand(this, "tune", Integer.parseInt(ids[i]));
        }
    }
}
