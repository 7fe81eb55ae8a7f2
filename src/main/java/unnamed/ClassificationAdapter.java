/*
 * Fills one standings row per TeamStanding: seven text columns from the team and its stats, theme
 * colours once colorScheme is set, and a team logo read from the disk cache and requested again
 * through MediaCache when that entry is outdated. A row passed in by the list is reused instead of
 * inflating a new one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import sky.com.R;

/**
 * The standings of a tournament without groups: one tournament_clasification_item row per
 * TeamStanding, coloured from the tournament's theme once colorScheme is set.
 */
public final class ClassificationAdapter extends BaseAdapter {
    public Activity activity;
    public List items;
    public LayoutInflater inflater;
    public ColorScheme colorScheme;
    /**
     * These colour strings go to Color.parseColor once colorScheme is set, so each must then parse
     * as a colour such as "#FF0000", or getView throws.
     */
    public String textColor;
    public String secondaryColor;
    public String rowColor;
    public String alternateRowColor;
    public String highlightColor;

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.tournament_clasification_item, parent, false);
        TeamStanding standing = (TeamStanding) items.get(position);
        // Columns and values pair up by index: position, team name, played, won, tied, lost,
        // points.
        TextView[] columns = {(TextView) row.findViewById(R.id.tvTeamPosition), (TextView) row.findViewById(R.id.tvTeamName),
                (TextView) row.findViewById(R.id.tvGamesPlayed), (TextView) row.findViewById(R.id.tvGamesWon),
                (TextView) row.findViewById(R.id.tvTiedGames), (TextView) row.findViewById(R.id.tvLostGames),
                (TextView) row.findViewById(R.id.tvPts)};
        String[] values = {Integer.toString(standing.stats.position), standing.team.name, standing.stats.played(),
                standing.stats.gw, standing.stats.gd, standing.stats.gl, standing.stats.pts};
        for (int i = 0; i < columns.length; i++) {
            columns[i].setText(values[i]);
            if (colorScheme != null) {
                // Column 0 (position) takes highlightColor, column 1 (team name) secondaryColor,
                // the rest textColor.
                columns[i].setTextColor(Color.parseColor(i == 0 ? highlightColor : i == 1 ? secondaryColor : textColor));
            }
        }
        if (colorScheme != null) {
            // Rows alternate: position 3 is odd and gets alternateRowColor, position 4 gets
            // rowColor.
            row.setBackgroundColor(Color.parseColor(position % 2 == 1 ? alternateRowColor : rowColor));
        }
        // The logo as TeamStandingsAdapter shows it: the copy on disk, refreshed when outdated.
        ImageView logo = (ImageView) row.findViewById(R.id.ivTeamImage);
        // For team id 12 the tag is "team_12"; it goes to TeamLogoCallback together with the view.
        String tag = "team_" + standing.stats.teamId;
        logo.setTag(tag);
        Bitmap bitmap = MediaCache.loadFromDisk(R.id.cache_sp_statistics_team_logo, standing.stats.teamId);
        if (bitmap != null) {
            logo.setImageBitmap(bitmap);
        } else {
            logo.setImageResource(R.drawable.sport_logo_placeholder);
        }
        // The disk copy or the placeholder is already shown; an outdated entry only starts a new
        // load, whose image reaches the view through TeamLogoCallback.
        if (MediaCache.isOutdated(R.id.cache_sp_statistics_team_logo, standing.stats.teamId)) {
            MediaCache.loadWithArg(R.id.cache_sp_statistics_team_logo, standing.stats.teamId, activity, new TeamLogoCallback(logo, tag));
        }
        return row;
    }
}
