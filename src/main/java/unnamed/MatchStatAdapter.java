/*
 * Adapts match stat rows into a sectioned list whose sections are keyed and titled by each row's
 * type name. Each item view gets a view holder stored as a tag in initItemView and read back in
 * bindItemView. Colors apply only after setMatch receives a ColorScheme: it parses the scheme's
 * strings into Colors, which section and item binding then use for title text, value text and
 * alternating row backgrounds.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import sky.com.R;

/**
 * Provides a list of soccer match stats as a table of values grouped by sections
 */

public final class MatchStatAdapter extends AbstractRowAdapter {
    /**
     * Caches the three text views of an item row so binding does not look them up each time.
     */
    public final class MatchStatViewHolder extends ItemViewHolder {
        public final TextView localValue;
        public final TextView awayValue;
        public final TextView statName;

        public MatchStatViewHolder(final View view) {
            super(view);

            this.statName = (TextView) view.findViewById(R.id.match_stat_name);
            this.localValue = (TextView) view.findViewById(R.id.match_stat_local_value);
            this.awayValue = (TextView) view.findViewById(R.id.match_stat_away_value);
        }
    }

    public final class Colors {
        public int titleColor;
        public int localValueColor;
        public int evenRowColor;
        public int oddRowColor;
    }

    public ColorScheme match;
    public Colors colors;

    public final void setMatch(final ColorScheme scheme) {
        this.match = scheme;
        if (scheme != null) {
            final Colors s = new Colors();

            // Parsing stops at the first string Color.parseColor rejects; colors already parsed
            // keep their values, the rest stay 0, and the partial set is still stored.
            try {
                s.titleColor = Color.parseColor(scheme.titleColor);
                s.localValueColor = Color.parseColor(scheme.localValueColor);
                s.evenRowColor = Color.parseColor(scheme.evenRowColor);
                s.oddRowColor = Color.parseColor(scheme.oddRowColor);
            } catch (Exception e) {
                // ignore
            }

            this.colors = s;
        }
    }

    public MatchStatAdapter(final Object client, final ContentListener listener, final ItemStore store, final int displayLimit, final int[] itemTypes) {
        super(client, listener, store, displayLimit, itemTypes);
    }

    @Override
    public final int getItemViewType(final int position) {
        // Item rows report view type 1 and all other rows 0.
        return isItemRow(position) ? 1 : 0;
    }

    @Override
    public final String getTitle(final Object item) {
        return ((SoccerMatchStatWithType) item).typeName;
    }

    @Override
    public final Object getGroupKey(Object item) {
        return ((SoccerMatchStatWithType) item).typeName;
    }

    @Override
    public final void initItemView(final View itemView) {
        itemView.setTag(R.id.tagkey_viewholder, new MatchStatViewHolder(itemView));
    }

    @Override
    public final void bindSectionView(int position, View view, Object item, int rowType) {
        super.bindSectionView(position, view, item, rowType);
        final TextView title = (TextView) view.findViewById(R.id.title);
        if (title != null && this.match != null && this.match.titleColor != null) {
            title.setTextColor(this.colors.titleColor);
        }
    }

    @Override
    public final void bindItemView(final int position, final View itemView, final Object item, int rowType) {
        final MatchStatViewHolder h = (MatchStatViewHolder) itemView.getTag(R.id.tagkey_viewholder);

        final SoccerMatchStatWithType row = (SoccerMatchStatWithType) item;

        if (this.match != null) {
            final int rowNumber = getPositionInfo(position).groupIndex;
            // Rows alternate by groupIndex: index 0 gives (0+1)%2 = 1 and takes oddRowColor, index
            // 1 gives 0 and takes evenRowColor.
            if ((rowNumber + 1) % 2 == 0) {
                itemView.setBackgroundColor(this.colors.evenRowColor);
            } else {
                itemView.setBackgroundColor(this.colors.oddRowColor);
            }

            h.statName.setTextColor(this.colors.titleColor);
            h.localValue.setTextColor(this.colors.localValueColor);
            // Both value columns use localValueColor.
            h.awayValue.setTextColor(this.colors.localValueColor);
        }

        // Stat name, home and away values come from the matchName, homeTeam and awayTeam fields of
        // the wrapped stat.
        h.statName.setText(row.stat.matchName);
        h.localValue.setText(row.stat.homeTeam);
        h.awayValue.setText(row.stat.awayTeam);
    }

    @Override
    public final boolean isEnabled(int position) {
        // Every position reports itself disabled.
        return false;
    }
}
