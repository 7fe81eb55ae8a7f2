/*
 * Handles a fetched result for a tournament screen. It stops the refresh spinner and parses the
 * result as JSON. It then passes the JSON with the tournament id to StandingsCallback.store on a
 * background executor, and reloads the calendar when a fragment instance is still referenced.
 */
package unnamed;

import java.lang.ref.Reference;

import org.json.JSONObject;

public final class JsonResultCallback extends MediaCache.Callback {

    public final ToggleCallback owner;

    public JsonResultCallback(ToggleCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result, boolean isHit) {
        ToggleCallback owner = this.owner;
        try {
            owner.fragment.swipeRefreshLayout.setRefreshing(false);
            if (result != null) {
                ProgramRepository repo = ProgramRepository.getInstance();
                // A non-String result or malformed JSON throws here. The catch swallows the
                // exception, so nothing is stored or reloaded, but the spinner has already been
                // turned off.
                JSONObject obj = new JSONObject((String) result);
                ExecutorHolder2.readerExecutor.execute(() -> StandingsCallback.store(repo, owner.fragment.tournamentId, obj.toString()));
                Reference instance = TournamentCalendarFragment.instanceRef;
                if (instance != null && instance.get() != null) {
                    TournamentCalendarFragment.loadCalendar((TournamentCalendarFragment) TournamentCalendarFragment.instanceRef.get(), owner.forceLoading, owner.refresh);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
