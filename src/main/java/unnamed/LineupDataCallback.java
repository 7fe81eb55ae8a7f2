/*
 * Takes a two-element array of the lineup tuple and the player list, and refills the fragment's
 * starter, substitute and manager lists. It then sets the formation name and position tags, swaps
 * the help view for the content view, and draws the pitch and the managers. Every list is rebuilt
 * on each call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;

import sky.com.R;

/**
 * Shows TeamLineupTask's result in MatchLineupFragment2: players with a field location start,
 * players without a shirt number are the managers, the others are substitutes (sorted by
 * position). The formation's field positions become the pitch's position tags. Without a stored
 * lineup the help view stays.
 */
public final class LineupDataCallback implements ResultCallback3 {
    public final MatchLineupFragment2 fragment;
    public final int kind;

    public LineupDataCallback(MatchLineupFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        // getView returns null when the fragment has no view, for instance after it was torn down
        // while the lineup was read; then nothing is changed.
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        Object[] data = (Object[]) result;
        TeamLineupFormationTuple lineup = (TeamLineupFormationTuple) data[0];
        ArrayList players = (ArrayList) data[1];
        // The lists are cleared before the empty check, so a missing lineup leaves no players from
        // an earlier result behind.
        fragment.starters.clear();
        fragment.substitutes.clear();
        fragment.managers.clear();
        if (lineup == null || players.isEmpty()) {
            view.findViewById(R.id.help_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.content_view).setVisibility(View.GONE);
            return;
        }
        for (Object item : players) {
            TeamLineupFormationTuple2 tuple = (TeamLineupFormationTuple2) item;
            // The field location is tested first, so a player with a field location counts as a
            // starter even without a shirt number.
            if (tuple.teamLineup.fieldLocation != null) {
                fragment.starters.add(tuple);
            } else if (tuple.teamLineup.shirtNumber == null) {
                fragment.managers.add(tuple);
            } else {
                fragment.substitutes.add(tuple);
            }
        }
        Collections.sort(fragment.substitutes, new MatchLineupFragment2.PositionComparator());
        fragment.formation = lineup.formation.name;
        // For example "4, 7,11" splits into three parts that trim and parse to positionTags {4, 7,
        // 11}; a part that is not a number makes parseInt throw, which is not caught here.
        String[] positions = lineup.formation.fieldPositions.split(",");
        fragment.positionTags = new int[positions.length];
        for (int i = 0; i < positions.length; i++) {
            fragment.positionTags[i] = Integer.parseInt(positions[i].trim());
        }
        view.findViewById(R.id.help_view).setVisibility(View.GONE);
        view.findViewById(R.id.content_view).setVisibility(View.VISIBLE);
        try {
            // A failure while drawing the pitch is swallowed, so the managers below are still
            // filled.
            fragment.fillFormation();
        } catch (Exception ignored) {
        }
        fragment.fillManagers((ViewGroup) view.findViewById(R.id.mannager), fragment.managers);
    }
}
