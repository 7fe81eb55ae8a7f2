package unnamed;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * One result or end-of-animation step for a screen, chosen by kind: 2 records in MatchLineupFragment2
 * whether a lineup is stored and stops its spinner; 3 dismisses a dialog fragment once its
 * slide-out ends (run); 4 themes TournamentRankingsFragment with the loaded MatchStyle;
 * 5 hands the stored tournaments to SportsStatisticsFragment's menu.
 */
public final class FragmentTask implements ResultCallback3, Runnable {
    public final Object owner;
    public final int kind;

    public FragmentTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            ((DialogFragment) owner).dismiss();
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 2:
                MatchLineupFragment2 lineupFragment = (MatchLineupFragment2) owner;
                lineupFragment.dataLoaded = (Boolean) result;
                lineupFragment.refreshLayout.setRefreshing(false);
                return;
            case 4:
                ((TournamentRankingsFragment) owner).applyTheme((MatchStyle) result);
                return;
            case 5:
                SportsStatisticsFragment fragment = (SportsStatisticsFragment) owner;
                fragment.statistics = (List) result;
                if (fragment.adapter != null) {
                    fragment.adapter.updateData(fragment.leaguesMenusJson, fragment.statistics, fragment.columnCount);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            default:
        }
    }
}
