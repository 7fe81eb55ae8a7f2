package unnamed;

import org.json.JSONObject;

public final class StatisticsCallback extends MediaCache.Callback {

    /**
     * Null data is ignored, and any parse or dispatch failure is swallowed, so the fragment is
     * then not reloaded.
     */
    public final void onResult(Object data, boolean fromCache) {
        if (data != null) {
            try {
                ProgramRepository repository = ProgramRepository.getInstance();
                JSONObject json = new JSONObject((String) data);
                // The repository update is queued on the shared executor, and the reload below reads
                // after it.
                ExecutorHolder2.background.execute(new MultiTaskRunnable(4, repository, json));
                if (MatchDetailFragment.currentInstance != null && MatchDetailFragment.currentInstance.get() != null) {
                     ((MatchDetailFragment) MatchDetailFragment.currentInstance.get()).loadMatch(true);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
