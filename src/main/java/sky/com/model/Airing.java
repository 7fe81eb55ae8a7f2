/*
 * Represents one scheduled broadcast of a program on a channel and resolves its Program and
 * Channel lazily from GuideCache by programId and channelKey. An airing is built from raw values,
 * from a parcel or from a guide ProgramEntry. Status text and the live, upcoming and viewable
 * checks all compare the start and duration against the current clock. isViewable combines the
 * other checks with isHidden and isEpgBlocked, which consult GuideCache and a stored preference,
 * so results can change as the cache or settings change.
 */
package sky.com.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.Date;
import java.util.Objects;

import unnamed.DateUtils;
import unnamed.PrefsHelper;

public class Airing implements Parcelable {
    public final String episodeNumber;
    public final String seasonNumber;
    public final String programId;
    public final String channelKey;
    public final Date startTime;
    public final boolean isNew;

    public Program program;
    public Channel channel;
    /**
     * -1 means no number was set; isViewable and isHidden use it in place of the channel's own
     * number whenever getChannel() returns null.
     */
    public int channelNumber = -1;

    public long durationMs;

    public Airing(String programId, String channelKey, long startTime, long duration,
                  boolean isNew, String episodeNumber, String seasonNumber) {
        this.programId = programId;
        this.channelKey = channelKey;
        // A start of 0 is treated as unknown and stored as null, matching how writeToParcel
        // encodes a null start; most checks below return early on a null start.
        this.startTime = startTime == 0 ? null : new Date(startTime);
        this.durationMs = duration;
        this.isNew = isNew;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
    }

    public Airing(String programId, String channelKey, Date startTime, long duration,
                  boolean isNew, String episodeNumber, String seasonNumber) {
        this.programId = programId;
        this.channelKey = channelKey;
        this.startTime = startTime;
        this.durationMs = duration;
        this.isNew = isNew;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
    }

    public static final Creator CREATOR = new Creator() {
        public Airing createFromParcel(Parcel in) {
            return new Airing(in);
        }

        public Airing[] newArray(int size) {
            return new Airing[size];
        }
    };

    public final String getAiringKey() {
        Channel mChannel = this.getChannel();
        Program mProgram = this.getProgram();
        if (mChannel == null || mProgram == null) {
            return null;
        }
        String num = this.episodeNumber;
        if (num == null || num.trim().isEmpty()) {
            return null;
        }

        String channelPart = mChannel.getDvbUrl();
        if (channelPart == null || num == null) {
            return null;
        }
        try {
            int episodeNum = Integer.parseInt(num);
            return String.format("%s;%x", channelPart, episodeNum);
        } catch (NumberFormatException e) {
        }

        return null;
    }

    /**
     * Keeps the first non-null hit from GuideCache.programIndex; while the cache has no entry,
     * every call looks it up again.
     */
    public final Program getProgram() {
        if (program == null) {
            program = (Program) GuideCache.programIndex.get(programId);
        }
        return program;
    }

    public final Channel getChannel() {
        if (channel == null) {
            channel = (Channel) GuideCache.channelsByName.get(channelKey);
        }
        return channel;
    }

    /**
     * Minutes are truncated toward zero, so up to 59 seconds before the start counts as minute 0.
     * With a 60-minute airing: 60 or more minutes in gives the ended text, 0 to 5 the just-started
     * text, 56 to 59 the ending-soon text, 30 gives "Inició hace 30 min.", elapsed -3 gives
     * "Inicia en 4 min.", and more than 10 minutes before the start falls through to the formatted
     * date. A duration of 0 skips both end checks.
     */
    public final String getStatusText() {
        if (startTime == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        long elapsedMs = now - startTime.getTime();
        long durationMinutes = durationMs / 60000;
        int elapsedMinutes = (int) (elapsedMs / 60000);

        // Already ended?
        if (durationMs > 0 && durationMinutes <= elapsedMinutes) {
            return "Ha terminado";
        }

        // Started <= 5 min ago?
        else if (elapsedMinutes >= 0 && elapsedMinutes <= 5) {
            return "Acaba de iniciar";
        }

        // Ends within 5 min?
        else if (durationMs > 0 && durationMinutes < elapsedMinutes + 5) {
            return "Está por terminar";
        }

        // Started
        else if (elapsedMinutes > 0) {
            return "Inició hace " + elapsedMinutes + " min.";
        }

        // Starts in the next 10 minutes?
        else if (elapsedMinutes >= -10) {
            return "Inicia en " + (1 - elapsedMinutes) + " min.";
        }

        else {
            return startTime != null ? DateUtils.formatDateStyle(startTime, 2) : "Varios horarios";
        }
    }

    /**
     * True while elapsed time is strictly between -300000 ms and the duration, so for a 30-minute
     * airing from just after five minutes before the start until just before 30 minutes after it.
     */
    public final boolean isLive() {
        if (startTime == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        long elapsed = now - startTime.getTime();
        return -5 * 60000 < elapsed && elapsed < durationMs;
    }

    /**
     * Rejects when there is no program id, no channel and no number, a resolved channel numbered
     * 0, a hidden airing or no start. Ids starting with SH whose cached program price contains
     * "Serie" pass outright. Otherwise the airing must be EPG-blocked or not yet ended, and its
     * channel number must be below 800, from 1000 to 1799, or 2000 and up; numbers 800 to 999 and
     * 1800 to 1999 are never viewable here.
     */
    public final boolean isViewable() {
        if (programId == null || getChannel() == null && channelNumber == -1 || getChannel() != null && getChannel().channelNumber == 0 || isHidden() || startTime == null) {
            return false;
        }

        if (this.programId.startsWith("SH") && getProgram() != null && getProgram().price != null && getProgram().price.contains("Serie")) {
            return true;
        }

        if (isEpgBlocked() || System.currentTimeMillis() - (startTime.getTime() + durationMs) <= 0) {
            int num = getChannel() == null ? channelNumber : getChannel().channelNumber;
            if (num < 800 || (999 < num && num < 1800) || 1999 < num) {
                return true;
            }
        }

        return false;
    }

    /**
     * Ids with an EP or SH prefix count as upcoming whatever the time; other airings only while
     * the start is still in the future. The channel must resolve and have a non-zero number.
     */
    public final boolean isUpcoming() {
        if (programId == null || getChannel() == null || getChannel().channelNumber == 0 || startTime == null) {
            return false;
        }

        if (programId.startsWith("EP") || programId.startsWith("SH")) {
            return true;
        }

        long now = System.currentTimeMillis();
        long timeToStart = now - startTime.getTime();
        return timeToStart < 0;
    }

    /**
     * Only EP ids can be blocked. An EP airing with a season number is always blocked; without one
     * it is blocked unless the pref_epg_sky preference equals 15. programId must be non-null here;
     * isViewable checks that before calling.
     */
    public final boolean isEpgBlocked() {
        if (!this.programId.startsWith("EP")) {
            return false;
        }
        if (this.seasonNumber == null || this.seasonNumber.isEmpty()) {
            SparseArray scheduleById = GuideCache.scheduleById;
            if (PrefsHelper.getInt("pref_epg_sky") == 15) {
                return false;
            }
        }
        return true;
    }

    /**
     * No guide entry means not hidden; an entry whose first channel is 0 or whose list is empty
     * hides the airing; otherwise it is hidden when its channel number, or channelNumber if the
     * channel doesn't resolve, appears in that list.
     */
    public final boolean isHidden() {
        Program.Channel2 channels = GuideCache.findProgramForAiring(this);
        if (channels == null) return false;
        if (channels.getFirstChannel() == 0 || channels.channels.length == 0) return true;

        for (int i : channels.channels) {
            if (i == (getChannel() == null ? channelNumber : getChannel().channelNumber))
                return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Airing)) return false;
        Airing airing = (Airing) o;
        return Objects.equals(programId, airing.programId) &&
                Objects.equals(channelKey, airing.channelKey) &&
                startTime != null &&
                startTime.equals(airing.startTime);
    }

    @Override
    public final int hashCode() {
        int result = programId != null ? programId.hashCode() : 0;
        result = 31 * result + (channelKey != null ? channelKey.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        return result;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(programId);
        dest.writeString(channelKey);
        dest.writeLong(startTime != null ? startTime.getTime() : 0);
        dest.writeLong(durationMs);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeParcelable(getProgram(), flags);
        dest.writeParcelable(getChannel(), flags);
        dest.writeInt(channelNumber);
        dest.writeString(episodeNumber);
        dest.writeString(seasonNumber);
    }

    public Airing(Parcel in) {
        programId = in.readString();
        channelKey = in.readString();
        long startLong = in.readLong();
        startTime = startLong == 0 ? null : new Date(startLong);
        durationMs = in.readLong();
        isNew = in.readInt() == 1;
        program = in.readParcelable(Program.class.getClassLoader());
        channel = in.readParcelable(Channel.class.getClassLoader());
        channelNumber = in.readInt();
        episodeNumber = in.readString();
        seasonNumber = in.readString();
    }

    /**
     * Picks the channel in this order: the first channel GuideCache.findProgram reports for an
     * available entry when it is above 0, else the last id in the entry's channel list, else 0. If
     * channelsByNumber holds no channel for the chosen number, channelKey and channel stay null.
     */
    public Airing(ProgramEntry entry) {
        this.programId = entry.programId;
        SparseArray allChannels = GuideCache.channelsByNumber;

        int firstChannel = 0;
        int[] entryChannels = entry.channelIds;

        //FOUND Program
        if (entry.isAvailable() && (firstChannel = GuideCache.findProgram(entry.programId, entryChannels).getFirstChannel()) > 0) {
        }

        //no channel OR channel zero
        else if (entryChannels.length > 0) {
            firstChannel = entryChannels[entryChannels.length - 1];
        }

        else {
            firstChannel = 0;
        }

        Channel newChannel = (Channel) allChannels.get(firstChannel);
        this.channelKey = newChannel == null ? null : newChannel.channelId;
        this.channel = newChannel;
        this.startTime = entry.date;

        //Find duration from cached program or guide entry
        int duration = this.getProgram() != null && this.getProgram().count != 0 ? this.getProgram().count : entry.number;
        this.durationMs = 60000 * duration;
        this.isNew = entry.hd;

        this.episodeNumber = entry.optionalCode;
        this.seasonNumber = entry.seriesId;
    }
}
