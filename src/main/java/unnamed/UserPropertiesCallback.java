package unnamed;

import android.widget.Toast;

import org.json.JSONObject;

public final class UserPropertiesCallback extends MediaCache.Callback {
    public final TournamentHolder fragmentRef;

    /** Constructor */
    public UserPropertiesCallback(TournamentHolder fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    /// Inherited methods

    @Override
    public final void onResult(Object result, boolean outdated) {
        TournamentHolder fragmentRef = this.fragmentRef;
        // Runs for every result, success or failure, before the null check.
        fragmentRef.fragment.swipeRefresh.setRefreshing(false);
        TournamentCalendarFragment fragment = fragmentRef.fragment;

        // A null result means the load failed. The list is redrawn from data already held using
        // the fragment's sort mode, live updates start, and a long toast is shown.
        if (result == null) {
            boolean sortByRound = TournamentCalendarFragment.sortByRound;
            final AbstractRowAdapter rowAdapter = fragment.adapter;
            CalendarAdapter.sortByRound = sortByRound;
            rowAdapter.notifyDataSetChanged();
            fragment.startLiveUpdates();
            Toast.makeText(fragment.getActivity(),
                    "Verifique su conexión, no se pudo cargar el contenido más reciente.",
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // A non-String result or invalid JSON throws and is swallowed below, so neither
                // the merge nor loadMatches runs.
                final JSONObject json = new JSONObject((String) result);

                if (fragment.swipeRefresh != null) {
                    fragment.swipeRefresh.setRefreshing(true);
                }

                ProgramRepository repository = ProgramRepository.getInstance();
                // The merge runs on a worker thread. loadMatches is called right after scheduling
                // it, without waiting for it to finish.
                ExecutorHolder2.worker.execute(new ResponseMergeTask(
                        repository,
                        json,
                        true,
                        fragment.tournamentId,
                        new LogBase(this, 1)
                ));

                fragment.loadMatches(true, fragmentRef.forceReload);
            } catch (Exception ignore) {}
        }
    }
}
