/*
 * Shows each team as a single-layout row titled by its name, with no grouping into sections.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import sky.com.R;
import sky.com.worldcup.model.Team;

/** The World Cup teams (item_list_wc_team): name over FIFA ranking, no sections. */
public final class TeamListAdapter extends AbstractRowAdapter {
    public TeamListAdapter(Object key, ContentListener listener, ItemStore store, int mode, int[] layoutIds) {
        super(key, listener, store, mode, layoutIds);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses view type 0, the only layout.
        return 0;
    }

    @Override
    public final Object getGroupKey(Object item) {
        return null;
    }

    @Override
    public final String getTitle(Object item) {
        // Returns the plain name even when bindItemView shows a display name.
        return ((Team) item).name;
    }

    @Override
    public final void initItemView(View row) {
    }

    @Override
    public final void bindItemView(int index, View row, Object item, int viewType) {
        // The row shows displayName when it is set and not empty, otherwise name, and the subtitle
        // takes ranking as it is.
        Team team = (Team) item;
        ((TextView) row.findViewById(R.id.title)).setText(team.displayName != null && !team.displayName.isEmpty() ? team.displayName : team.name);
        ((TextView) row.findViewById(R.id.subtitle)).setText(team.ranking);
    }
}
