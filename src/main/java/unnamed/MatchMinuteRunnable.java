package unnamed;

import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * The thread body that redraws WorldCupGroupFragment's match list while matches are in play: the
 * list is redrawn just after each live match's minute turns (its key is the kick-off's offset
 * within the minute), until the fragment is no longer resumed or no match is live.
 */
public final class MatchMinuteRunnable implements Runnable {
    public final WorldCupGroupFragment fragment;

    public MatchMinuteRunnable(WorldCupGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        redrawEachMinute(fragment, fragment.matchesByMinute, fragment.adapter);
    }

    static void redrawEachMinute(Fragment fragment, Map byMinute, final BaseAdapter adapter) {
        try {
            while (fragment.isResumed() && !byMinute.isEmpty() && fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                int now = (int) (System.currentTimeMillis() % 60000L);
                int next = -1, first = -1;
                for (Object key : byMinute.keySet()) {
                    int value = (Integer) key;
                    if (value > now && (next < 0 || value < next)) {
                        next = value;
                    }
                    if (first < 0 || value < first) {
                        first = value;
                    }
                }
                Thread.sleep(next >= 0 ? next - now + 100 : 60100 - (now - first));
            }
        } catch (InterruptedException ignored) {
        }
    }
}
