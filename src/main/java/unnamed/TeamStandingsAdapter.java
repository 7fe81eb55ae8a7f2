/*
 * Binds league standings rows and their group headers in a sectioned list. initItemView builds a
 * StandingsViewHolder and stores it in the row's tag, and bindItemView reads it back. bindItemView
 * applies the color strings when dataSource is set, fills the stat texts and shows the team logo
 * from MediaCache, starting an async reload when the cached logo is outdated. Items are grouped
 * and titled by their group name, and header titles are recolored when titleTextColor is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import sky.com.R;

/** List adapter for team standings rows, grouped into titled sections. */
public final class TeamStandingsAdapter extends AbstractRowAdapter {
    /**
     * Used only as the context argument of MediaCache.loadWithArg when a logo must be reloaded.
     */
    public Context     context;
    /**
     * Only checked for null here. When it is non-null, each row color string below goes through
     * Color.parseColor, so each must hold a parseable color such as #RRGGBB.
     */
    public ColorScheme dataSource;
    public String      evenRowColor;
    public String      oddRowColor;
    public String      positionTextColor;
    public String      textColor;
    public String      titleTextColor;
    public String      wonTextColor;

    /** Constructor */
    public TeamStandingsAdapter(final Object context, final ContentListener contentListener,
                                   final ItemStore standingsStore, final int standingsListResId,
                                   final int[] accessibleGroupIds) {
        super(context, contentListener, standingsStore, standingsListResId, accessibleGroupIds);
    }

    /// Methods

    @Override
    public final void bindSectionView(final int listPosition, final View sectionView,
                                      final Object item, final int accessibleGroupIndex) {
        super.bindSectionView(listPosition, sectionView, item, accessibleGroupIndex);
        TextView title = (TextView)sectionView.findViewById(R.id.title);
        if (title != null) {
            // With no titleTextColor, the title keeps the color it already has.
            if (titleTextColor != null) { title.setTextColor(Color.parseColor(titleTextColor)); }
        }
    }

    @Override
    public final void bindItemView(final int listPosition, final View convertView,
                                      final Object item, final int accessibleGroupIndex) {
        // The holder exists only if initItemView ran on this view, which tags it under the same
        // key.
        final StandingsViewHolder standingsHolder = (StandingsViewHolder)convertView.getTag(R.id.tagkey_viewholder);

        final TeamStanding teamStanding = (TeamStanding)item;
        
        if (dataSource != null) {
            // Stripes follow listPosition: position 3 gets oddRowColor and position 4 gets
            // evenRowColor.
            if (listPosition % 2 == 1) {
                convertView.setBackgroundColor(Color.parseColor(oddRowColor));
            } else {
                convertView.setBackgroundColor(Color.parseColor(evenRowColor));
            }

            standingsHolder.position.setTextColor(Color.parseColor(positionTextColor));
            // The team name uses wonTextColor, while the stat columns share textColor.
            standingsHolder.teamName.setTextColor(Color.parseColor(wonTextColor));
            standingsHolder.gamesPlayed.setTextColor(Color.parseColor(textColor));
            standingsHolder.gamesWon.setTextColor(Color.parseColor(textColor));
            standingsHolder.tiedGames.setTextColor(Color.parseColor(textColor));
            standingsHolder.lostGames.setTextColor(Color.parseColor(textColor));
            standingsHolder.points.setTextColor(Color.parseColor(textColor));
        }


        standingsHolder.position.setText(Integer.toString(teamStanding.stats.position));
        standingsHolder.teamName.setText(teamStanding.team.name);
        standingsHolder.gamesPlayed.setText(teamStanding.stats.played());
        standingsHolder.gamesWon.setText(teamStanding.stats.gw);
        standingsHolder.tiedGames.setText(teamStanding.stats.gd);
        standingsHolder.lostGames.setText(teamStanding.stats.gl);
        standingsHolder.points.setText(teamStanding.stats.pts);

        // The same tag goes on the view and into TeamLogoCallback. Each bind replaces it, so a
        // recycled view always carries the team it was last bound to.
        String imageTag = "team_" + teamStanding.stats.teamId;
        // Reset to the placeholder first, so a recycled view never shows the previous team's logo
        // while this one loads.
        standingsHolder.teamImage.setImageResource(R.drawable.sport_logo_placeholder);
        standingsHolder.teamImage.setTag(imageTag);
        // A disk hit is shown immediately, and a miss keeps the placeholder.
        Bitmap bitmap = MediaCache.loadFromDisk(R.id.cache_sp_statistics_team_logo, teamStanding.stats.teamId);
        if (bitmap != null) {
            standingsHolder.teamImage.setImageBitmap(bitmap);
        } else {
            standingsHolder.teamImage.setImageResource(R.drawable.sport_logo_placeholder);
        }
        // An outdated logo is reloaded even when a cached bitmap was just shown, so the stale
        // image is visible in the meantime.
        if (MediaCache.isOutdated(R.id.cache_sp_statistics_team_logo, teamStanding.stats.teamId)) {
            TeamLogoCallback loadCallback = new TeamLogoCallback(standingsHolder.teamImage, imageTag);
            MediaCache.loadWithArg(R.id.cache_sp_statistics_team_logo, teamStanding.stats.teamId, this.context, loadCallback);
        }
    }

    @Override
    public final Object getGroupKey(final Object item) {
        // Both the group key and the title come from the group name, so items with equal group
        // names share a key.
        final TeamStanding standing = (TeamStanding)item;
        return standing.group.name;
    }

    @Override
    public final int getItemViewType(final int listPosition) {return this.isItemRow(listPosition) ? 1 : 0;}

    @Override
    public final String getTitle(final Object item) {
        final TeamStanding standing = (TeamStanding)item;
        return standing.group.name;
    }

    @Override
    public final void initItemView(final View convertView) {
        final StandingsViewHolder viewHolder = new StandingsViewHolder(this, convertView);
        viewHolder.position = (TextView)convertView.findViewById(R.id.tvTeamPosition);
        viewHolder.teamName = (TextView)convertView.findViewById(R.id.tvTeamName);
        viewHolder.gamesPlayed = (TextView)convertView.findViewById(R.id.tvGamesPlayed);
        viewHolder.gamesWon = (TextView)convertView.findViewById(R.id.tvGamesWon);
        viewHolder.tiedGames = (TextView)convertView.findViewById(R.id.tvTiedGames);
        viewHolder.lostGames = (TextView)convertView.findViewById(R.id.tvLostGames);
        viewHolder.points = (TextView)convertView.findViewById(R.id.tvPts);
        viewHolder.teamImage = (ImageView)convertView.findViewById(R.id.ivTeamImage);
        convertView.setTag(R.id.tagkey_viewholder, viewHolder);
    }

    /// Nested class

    /** Holds the views of one standings row. */
    final public class StandingsViewHolder extends ItemViewHolder {
          public TextView position;
          public TextView teamName;
          public TextView gamesPlayed;
          public TextView gamesWon;
          public TextView tiedGames;
          public TextView lostGames;
          public TextView points;
          public ImageView teamImage;

        /** Constructor */
        public StandingsViewHolder(final AbstractRowAdapter adapter, final View itemView) {
            // Qualified superclass constructor call: ItemViewHolder is an inner class of
            // AbstractRowAdapter, so the passed adapter becomes its enclosing instance.
            adapter.super(itemView);
        }
    }
}
