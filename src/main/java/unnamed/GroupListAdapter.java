/*
 * Adapter that binds group rows, each showing a group code, a show-more control and one child view
 * per team with its standings figures and flag. bindItemView first fetches the holder stored by
 * initItemView. It then grows or shrinks the team container to match the team count and fills each
 * child in order. Flags come from MediaCache: a disk copy is shown at once, and a reload is
 * requested through ImageViewCallback when the cache reports it outdated.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.R;
import sky.com.worldcup.model.Group;

public final class GroupListAdapter extends AbstractRowAdapter {
    public View.OnClickListener showMoreClickListener;

    public GroupListAdapter(Object view, ContentListener listener, ItemStore parent, int key, int[] targetFilterFlags) {
        super(view, listener, parent, key, targetFilterFlags);
    }

    @Override
    public final String getTitle(Object item) {
        Group group = (Group) item;

        return null;
    }

    @Override
    public final Object getGroupKey(Object item) {
        Group group = (Group) item;

        return null;
    }

    @Override
    public final int getItemViewType(int position) {
        // Two view types: 1 where isItemRow reports an item row, 0 for every other position.
        return this.isItemRow(position) ? 1 : 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        // No position is enabled as a list item; clicks reach only the child views given listeners
        // below.
        return false;
    }

    @Override
    public final void initItemView(View view) {
        // The holder is stored under a tag key so each bind reuses its three looked-up views.
        view.setTag(R.id.tagkey_viewholder, new GroupViewHolder(view));
    }

    @Override
    public final void bindItemView(int position, View view, Object data, int itemViewType) {
        // Relies on initItemView having tagged this view; the item is read through getItemData,
        // not the data argument.
        GroupViewHolder holder = (GroupViewHolder) view.getTag(R.id.tagkey_viewholder);
        Group group = (Group) this.getItemData(position);

        holder.titleView.setText(group.code);

        View showMoreView = holder.showMoreView;
        // The data object rides on the show-more view's tag so one shared listener can tell which
        // group was tapped.
        showMoreView.setTag(data);
        showMoreView.setOnClickListener(this.showMoreClickListener);

        ViewGroup teamsContainer = holder.teamsContainer;

        int teamsContainerCount = teamsContainer.getChildCount();
        ArrayList<Group.Team> teams = group.teams;

        int teamsCount = teams.size();
        // Child views are reused across binds and only the difference is added or removed. For
        // example, 3 children and 5 teams give delta 2, so two views are inflated; 6 children and
        // 4 teams give delta -2, so the first two children are removed.
        if (teamsContainerCount != teamsCount) {
            int delta = teamsCount - teamsContainerCount;

            if (delta > 0) {
                for (int added = 0; added < delta; added++) {
                    // Inflated without attaching, then added explicitly, so it takes layout params
                    // from teamsContainer.
                    View inflated = this.layoutInflater.inflate(R.layout.item_list_wc_group_team, teamsContainer, false);
                    teamsContainer.addView(inflated);
                }
            } else {
                teamsContainer.removeViews(0, -delta);
            }
        }

        // After reconciliation, child i exists for every team i.
        for (int i = 0;i<teamsCount;i++) {
            Group.Team team = teams.get(i);
            View teamView = teamsContainer.getChildAt(i);

            teamView.findViewById(R.id.edition_separator);
            View actionRemove = teamView.findViewById(R.id.action_remove);

            // The team layout may lack action_remove, so it is wired only when found.
            if (actionRemove != null) {
                actionRemove.setOnClickListener(this.actionClickListener);
                actionRemove.setFocusable(false);
            }

            TextView nombre = (TextView) teamView.findViewById(R.id.group_team_name);
            TextView pj = (TextView) teamView.findViewById(R.id.group_team_pj);
            TextView pp = (TextView) teamView.findViewById(R.id.group_team_pp);
            TextView pe = (TextView) teamView.findViewById(R.id.group_team_pe);
            TextView pg = (TextView) teamView.findViewById(R.id.group_team_pg);
            TextView gf = (TextView) teamView.findViewById(R.id.group_team_gf);
            TextView gc = (TextView) teamView.findViewById(R.id.group_team_gc);
            TextView dif = (TextView) teamView.findViewById(R.id.group_team_dif);
            TextView pts = (TextView) teamView.findViewById(R.id.group_team_pts);

            ImageView icon = (ImageView) teamView.findViewById(R.id.wc_team_flag);

            nombre.setText(team.name);
            pj.setText(team.played);
            pg.setText(team.won);
            pe.setText(team.drawn);
            pp.setText(team.lost);
            gc.setText(team.goalsAgainst);
            gf.setText(team.goalsFor);
            dif.setText(team.goalDiff);
            pts.setText(team.points);

            if (icon != null) {
                Integer teamRank = team.rank;

                // The tag is built from the rank, e.g. rank 7 gives "stadium7"; the same string
                // goes to ImageViewCallback with the icon.
                String tag = "stadium" + teamRank;
                icon.setTag(tag);

                // A cached flag is shown immediately; a reload is started only when isOutdated
                // says so, so a stale image may show until the callback runs.
                Bitmap cached = MediaCache.loadFromDisk(R.id.cache_wc_team_flag_thumb, teamRank);
                if (cached != null) {
                    icon.setImageBitmap(cached);
                }

                boolean outdated = MediaCache.isOutdated(R.id.cache_wc_team_flag_thumb, teamRank);
                if (outdated) {
                    MediaCache.loadWithArg(R.id.cache_wc_team_flag_thumb, teamRank, key, new ImageViewCallback(this, icon, tag));
                }
            }
        }
    }

    /**
     * Holds the group title, show-more and team-container views, found once per row view.
     */
    public final class GroupViewHolder extends ItemViewHolder {
        public final TextView titleView;
        public final TextView showMoreView;
        public final LinearLayout teamsContainer;

        public GroupViewHolder(View parent) {
            super(parent);

            titleView = (TextView) parent.findViewById(R.id.group_name);
            showMoreView = (TextView) parent.findViewById(R.id.wc_group_show_more);
            teamsContainer = (LinearLayout) parent.findViewById(R.id.group_teams_container);
        }
    }
}
