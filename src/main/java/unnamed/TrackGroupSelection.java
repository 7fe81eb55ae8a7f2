/*
 * Gives ExoPlayer a fixed track list from one TrackGroup. It maps between sorted position, Format
 * and group index, and lets each position be excluded until an elapsed-realtime deadline. The
 * constructor fills formats, then derives trackIndices from the sorted formats, then allocates
 * excludeUntilTimes. Subclasses supply getSelectedIndex, which getSelectedFormat and
 * getSelectedIndexInTrackGroup read. Equality and hashing use the group's identity plus
 * trackIndices.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Holds a fixed, non-empty subset of one TrackGroup's tracks, sorted by bitrate from highest to
 * lowest, with one exclusion deadline per sorted position.
 */
public abstract class TrackGroupSelection implements ExoTrackSelection {

    /**
     * Uses subtraction, so formats with equal bitrate compare as 0. Arrays.sort is stable for
     * objects, so such formats keep their given order.
     */
    public static final class FormatRateComparator implements Comparator<Format> {
        @Override // java.util.Comparator
        public final int compare(Format format, Format otherFormat) {
            // Higher bitrate sorts first.
            return otherFormat.bitrate - format.bitrate;
        }
    }

    /**
     * Stores, for each sorted position, the SystemClock.elapsedRealtime value until which that
     * track is excluded. Every entry starts at 0, so no track is excluded until excludeTrack runs.
     */
    public final long[] excludeUntilTimes;
    /**
     * 0 means the hash is not yet computed, so a hash that really is 0 is recomputed on each call.
     */
    public int hashCodeCache;
    public final Format[] formats;
    /**
     * Holds the group index for each sorted position, parallel to formats.
     */
    public final int[] trackIndices;
    public final TrackGroup trackGroup;
    public final int trackCount;

    public TrackGroupSelection(TrackGroup trackGroup, int... tracks) {
        // An empty tracks array fails with IllegalStateException. The getClass call below throws
        // NullPointerException at once if the group is null.
        Assertions.checkState(tracks.length > 0);
        trackGroup.getClass();
        this.trackGroup = trackGroup;
        int length = tracks.length;
        this.trackCount = length;
        this.formats = new Format[length];
        for (int index = 0; index < tracks.length; index++) {
            // Each entry of tracks must be a valid index into trackGroup. Duplicates are kept.
            this.formats[index] = trackGroup.getFormat(tracks[index]);
        }
        // Sorting must come before trackIndices is filled, so position i in both arrays refers to
        // the same track.
        Arrays.sort(this.formats, new FormatRateComparator());
        this.trackIndices = new int[this.trackCount];
        int i = 0;
        while (true) {
            int count = this.trackCount;
            if (i < count) {
                this.trackIndices[i] = trackGroup.indexOf(this.formats[i]);
                i++;
            } else {
                this.excludeUntilTimes = new long[count];
                return;
            }
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final Format getFormat(int i) {
        return this.formats[i];
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final int getIndexInTrackGroup(int i) {
        return this.trackIndices[i];
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public int evaluateQueueSize(long time, List list) {
        return list.size();
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final boolean excludeTrack(int index, long duration) {
        long now = SystemClock.elapsedRealtime();
        boolean canExclude = isBlacklisted(now, index);
        for (int i = 0; i < this.trackCount && !canExclude; i++) {
            canExclude = i != index && !isBlacklisted(now, i);
        }
        if (!canExclude) {
            return false;
        }
        // Math.max ensures a shorter new exclusion never cuts an existing one short.
        long[] times = this.excludeUntilTimes;
        long current = times[index];
        int sdkInt = Util.SDK_INT;
        long until = now + duration;
        // Saturates at Long.MAX_VALUE when the sum overflows.
        times[index] = Math.max(current, ((duration ^ until) & (now ^ until)) < 0 ? Long.MAX_VALUE : until);
        return true;
    }

    public final boolean isBlacklisted(long now, int i) {
        // The comparison is strict, so a track becomes usable again at exactly its deadline.
        return this.excludeUntilTimes[i] > now;
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final int indexOf(Format format) {
        for (int i = 0; i < this.trackCount; i++) {
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final int indexOf(int i) {
        // Returns the first sorted position holding that group index, or -1 if none does.
        for (int index = 0; index < this.trackCount; index++) {
            if (this.trackIndices[index] == i) {
                return index;
            }
        }
        return -1;
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final Format getSelectedFormat() {
        // getSelectedIndex() must return a position in 0..trackCount-1.
        return this.formats[getSelectedIndex()];
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final int getSelectedIndexInTrackGroup() {
        return this.trackIndices[getSelectedIndex()];
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final int length() {
        // Equals trackCount, since trackIndices is allocated with that length.
        return this.trackIndices.length;
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public void onPlaybackSpeed(float f) {
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public void enable() {
    }
    @Override
    public final int hashCode() {
        if (this.hashCodeCache == 0) {
            // Adds the trackIndices hash to 31 times the group's identity hash. Using identity
            // matches equals, which compares groups by reference.
            this.hashCodeCache = Arrays.hashCode(this.trackIndices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.hashCodeCache;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means instances of different subclasses are never equal, even when
        // they share the same group and indices.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupSelection trackGroupSelection = (TrackGroupSelection) obj;
        return this.trackGroup == trackGroupSelection.trackGroup && Arrays.equals(this.trackIndices, trackGroupSelection.trackIndices);
    }

    public void m(long first, long second, long third) {
        throwUnsupported();
    }
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
