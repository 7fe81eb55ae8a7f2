/*
 * Handles a cache result for the tournament calendar screen. A null result stops the refresh
 * indicator, redraws the calendar with the current sort setting, restarts live updates and shows a
 * toast asking the user to check the connection. A non-null result is parsed as JSON and merged by
 * a ResponseMergeTask on a worker thread while matches load at once. When the merge finishes,
 * matches load again and the indicator is switched off.
 */
package unnamed;

import android.widget.Toast;

import org.json.JSONObject;

public final class UserPropertiesCallback extends MediaCache.Callback {
    public final CalendarCallback fragmentRef;

    /** Constructor */
    public UserPropertiesCallback(CalendarCallback fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    /// Inherited methods

    @Override
    public final void onResult(Object result, boolean outdated) {
        CalendarCallback fragmentRef = this.fragmentRef;
        fragmentRef.fragment.swipeRefreshLayout.setRefreshing(false);
        TournamentCalendarFragment fragment = fragmentRef.fragment;

        if (result == null) {
            boolean sortByRound = TournamentCalendarFragment.sortEnabled;
            final AbstractRowAdapter rowAdapter = fragment.calendarAdapter;
            // Copies the fragment's static sort flag into the adapter's static flag before
            // notifyDataSetChanged, so the redraw uses it.
            CalendarAdapter.sortEnabled = sortByRound;
            rowAdapter.notifyDataSetChanged();
            fragment.startLiveUpdates();
            Toast.makeText(fragment.getActivity(),
                    "Verifique su conexión, no se pudo cargar el contenido más reciente.",
                    Toast.LENGTH_LONG).show();
            return;
        } else {
            try {
                // A result that is not a String, or is not valid JSON, throws here and is
                // swallowed by the catch below, leaving the indicator off as set above.
                final JSONObject json = new JSONObject((String) result);

                if (fragment.swipeRefreshLayout != null) {
                    fragment.swipeRefreshLayout.setRefreshing(true);
                }

                ProgramRepository repository = ProgramRepository.getInstance();
                ExecutorHolder2.worker.execute(new ResponseMergeTask(
                        repository,
                        json,
                        true,
                        fragment.tournamentId,
                        new Runnable() {
                            @Override
                            public void run() {
                                // The merged matches are shown once the merge is done, and the refresh turned
                                // on for it ends on the main thread.
                                fragment.loadMatches(true, false);
                                // The completion runs on the worker thread, so the indicator
                                // change is posted to the view's thread.
                                fragment.swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.swipeRefreshLayout.setRefreshing(false);
                                    }
                                });
                            }
                        }
                ));

                // This load runs right away with the caller's forceReload, before the merge
                // completes.
                fragment.loadMatches(true, fragmentRef.forceReload);
            } catch (Exception ignore) {}
        }
    }
}
