package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sky.com.R;
import sky.com.database.tuple.sports.SoccerMatchEvent;

/**
 * A tournament's calendar: SoccerMatchEvent rows under a header per jornada, or per day while
 * sortEnabled (sorted by date). Rows take the theme's palette once applyStyle has set it.
 */
public final class CalendarAdapter extends AbstractRowAdapter {
    public static boolean sortEnabled;
    public Context context;
    public ColorScheme colorScheme;
    public Palette palette;
    public Object pendingSelection;

    /** The theme colours, parsed. */
    public static final class Palette {
        public int rowBackgroundColor, rowTextColor, dateColor, scoreColor, highlightColor;
    }

    public CalendarAdapter(Object key, ContentListener listener, ItemStore store, int mode, int[] layoutIds) {
        super(key, listener, store, mode, layoutIds);
    }

    @Override
    public final int getItemViewType(int position) {
        return isItemRow(position) ? 1 : 0;
    }

    @Override
    public final Object getGroupKey(Object item) {
        SoccerMatchEvent event = (SoccerMatchEvent) item;
        return sortEnabled ? DateUtils.formatWithPattern("EEEE d 'de' MMMM", event.event.startTime) : event.competition;
    }

    @Override
    public final String getTitle(Object item) {
        return (String) getGroupKey(item);
    }

    @Override
    public final void initItemView(View row) {
    }

    /** "Home 1 - 0 Away" over the minute while in play, the status once started, else the kick-off time. */
    @Override
    public final void bindItemView(int index, View row, Object item, int viewType) {
        SoccerMatchEvent event = (SoccerMatchEvent) item;
        TextView title = (TextView) row.findViewById(R.id.title);
        TextView subtitle = (TextView) row.findViewById(R.id.subtitle);
        String home = event.match.homeShortName == null ? "" : event.match.homeShortName;
        String away = event.match.awayShortName == null ? "" : event.match.awayShortName;
        title.setText(event.homeTeamName + " " + home + " - " + away + " " + event.awayTeamName);
        subtitle.setText(event.isInPlay() ? event.describeMinute()
                : event.isStarted() ? event.match.status : DateUtils.formatWithPattern("HH:mm", event.event.startTime));
        if (palette != null) {
            row.setBackgroundColor(palette.rowBackgroundColor);
            title.setTextColor(event.isInPlay() ? palette.highlightColor : palette.rowTextColor);
            subtitle.setTextColor(palette.dateColor);
        }
    }
}
