/*
 * Bundles a soccer match with its sports event, team names, competition, title, subtitle and
 * channels, and derives display state from them. Each status check maps the match status string to
 * a MatchStatus by label lookup. resolveStatus adds freshness and connectivity checks on top of
 * that lookup, and describeMinute combines both into the minute text. Instances cross Android
 * components as Parcelables, written and read field by field in one fixed order.
 */
package sky.com.database.tuple.sports;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import sky.com.App;
import sky.com.database.entity.sports.Event;
import sky.com.database.entity.sports.EventChannel;
import sky.com.database.entity.sports.soccer.SoccerMatch;

import unnamed.DialogToastUtil;
import unnamed.ConfigAdapter;

public class SoccerMatchEvent implements Parcelable {

    public Event event;
    public SoccerMatch match;
    public String homeTeamName;
    public String awayTeamName;
    public String competition;
    public String title;
    public String subtitle;

    public SoccerMatchEvent(Event event, SoccerMatch match, String homeTeamName, String awayTeamName, String competition, String title, String subtitle) {
        this.event = event;
        this.match = match;
        this.homeTeamName = homeTeamName;
        this.awayTeamName = awayTeamName;
        this.competition = competition;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Gives UNKNOWN when there is no event. It also gives UNKNOWN for a started, unfinished match
     * whose event updatedAt is more than 40 whole minutes old (integer division, so 40 minutes 59
     * seconds still passes), or when the device is offline. Otherwise it maps the match label,
     * which yields null for a missing match or an unmatched label.
     */
    public final MatchStatus resolveStatus() {
        if (event != null) {
            if (!isStarted() || isFinished() || (System.currentTimeMillis() - event.updatedAt.getTime()) / 60000 <= 40) {
                try {
                    // a running match without connectivity can't be trusted
                    if (isStarted() && !isFinished() && !DialogToastUtil.isNetworkConnected(App.instance))
                        return MatchStatus.UNKNOWN;
                } catch (Exception e) {
                    // do nothing
                }
                return (match != null ? MatchStatus.fromLabel(match.status) : null);
            }
        }

        return MatchStatus.UNKNOWN;
    }

    /**
     * Returns an empty string without match, kickoff or event, and the UNKNOWN label text for
     * stale data. It returns null outside the four playing halves, and otherwise whole minutes
     * followed by an apostrophe.
     */
    public final String describeMinute() {
        String minute;

        if (match != null && match.kickoff != null && event != null) {

            MatchStatus matchStatus = MatchStatus.fromLabel(match.status);
            // Added to whole minutes since kickoff: SECOND_HALF with 10 minutes elapsed gives 10 +
            // 45, shown as 55'. Other or unrecognised statuses keep 0.
            int minuteBase = 0;

            if (matchStatus != null) {
                switch (matchStatus) {
                    case SECOND_HALF:
                        minuteBase = 45;
                        break;

                    case EXTRA_FIRST_HALF:
                        minuteBase = 90;
                        break;

                    case EXTRA_SECOND_HALF:
                        minuteBase = 105;
                        break;
                }
            }

            minute = String.valueOf(((System.currentTimeMillis() - match.kickoff.getTime()) / 60000) + minuteBase);

            if (resolveStatus() == MatchStatus.UNKNOWN)
                return "Datos no actualizados";

            minute = isInPlay() ? minute + "\'" : null;

        } else
            minute = "";

        return minute;
    }


    /**
     * True only for recognised FULL_TIME, POSTPONED or ABANDONED labels; the isStarted term never
     * rejects any of these three.
     */
    public final boolean isFinished() {
        return match != null && match.status != null && MatchStatus.fromLabel(match.status) != null && isStarted()
                && (MatchStatus.FULL_TIME == MatchStatus.fromLabel(match.status) || MatchStatus.POSTPONED == MatchStatus.fromLabel(match.status) || MatchStatus.ABANDONED == MatchStatus.fromLabel(match.status));
    }

    /**
     * Any recognised label except PREMATCH and PROXIMAMENTE counts as started, including HALF_TIME
     * and the full-time states; null or unrecognised labels do not.
     */
    public final boolean isStarted() {
        return match != null && match.status != null && MatchStatus.fromLabel(match.status) != null && MatchStatus.fromLabel(match.status) != MatchStatus.PROXIMAMENTE && MatchStatus.fromLabel(match.status) != MatchStatus.PREMATCH;
    }


    /**
     * Requires a kickoff time and one of the four halves of regular or extra time; HALF_TIME,
     * EXTRA_HALF_TIME and PENALTIES return false.
     */
    public final boolean isInPlay() {
        boolean result = false;

        if (match != null) {
            String skyStatus = match.status;
            MatchStatus matchStatus = skyStatus != null ? MatchStatus.fromLabel(skyStatus) : null;
            result = match.kickoff != null && matchStatus != null && (matchStatus == MatchStatus.FIRST_HALF || matchStatus == MatchStatus.SECOND_HALF || matchStatus == MatchStatus.EXTRA_FIRST_HALF || matchStatus == MatchStatus.EXTRA_SECOND_HALF);
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel fields carry no names, so this order must match createFromParcel exactly. A null
     * title is written as the text "null" and reads back as that string.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(homeTeamName);
        out.writeString(awayTeamName);
        out.writeString(competition);
        out.writeParcelable(event, flags);
        out.writeParcelable(match, flags);
        out.writeList(channels);
        out.writeString(title == null ? "null" : title);
        out.writeString(subtitle);
    }


    /**
     * Rebuilds through the empty constructor, assigning the public fields in the same order
     * writeToParcel used.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SoccerMatchEvent createFromParcel(Parcel in) {
            SoccerMatchEvent soccerMatchEvent = new SoccerMatchEvent();
            soccerMatchEvent.homeTeamName = in.readString();
            soccerMatchEvent.awayTeamName = in.readString();
            soccerMatchEvent.competition = in.readString();
            soccerMatchEvent.event = in.readParcelable(Event.class.getClassLoader());
            soccerMatchEvent.match = in.readParcelable(SoccerMatch.class.getClassLoader());
            // readList appends into the list it is given, so an empty one is created first.
            soccerMatchEvent.channels = new ArrayList<>();
            in.readList(soccerMatchEvent.channels, EventChannel.class.getClassLoader());
            soccerMatchEvent.title = in.readString();
            soccerMatchEvent.subtitle = in.readString();
            return soccerMatchEvent;
        }

        public Object[] newArray(int size) {
            return new SoccerMatchEvent[size];
        }
    };

    public SoccerMatchEvent() {

    }

    public String toString() {
        return ConfigAdapter.appendAndBuild(new StringBuilder("SoccerMatchEvent: {").append(match.toString()).append(" ").append(event.toString())
                .append(" ").append(homeTeamName).append(" ").append(awayTeamName).append(" ").append(competition).append(" "), title, "}");
    }


    public ArrayList<EventChannel> channels;

    public enum MatchStatus {
        UNKNOWN("Datos no actualizados"),
        FIRST_HALF("1er. tiempo"),
        HALF_TIME("Medio tiempo"),
        SECOND_HALF("2do. tiempo"),
        EXTRA_FIRST_HALF("1er. tiempo extra"),
        EXTRA_SECOND_HALF("2do. tiempo extra"),
        PENALTIES("Tanda de penales"),
        POSTPONED("Pospuesto"),
        ABANDONED("Suspendido"),
        PREMATCH("Previo"),
        FULL_TIME("Finalizado"),
        FULL_TIME_90("A tiempo extra"),
        FULL_TIME_PENS("A tanda de penales"),
        PROXIMAMENTE("Próximamente"),
        EXTRA_HALF_TIME("Medio tiempo extra");

        public final String label;

        MatchStatus(final String text) {
            this.label = text;
        }

        /**
         * Case-insensitive linear search over the labels; null or unmatched text returns null, so
         * results must be null-checked as well as compared with UNKNOWN.
         */
        public static MatchStatus fromLabel(String text) {
            for (MatchStatus value : MatchStatus.values()) {
                if (value.label.equalsIgnoreCase(text))
                    return value;
            }

            return null;
        }
    }
}
