package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.d;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Holds a fixed, non-empty subset of one TrackGroup's tracks, sorted by Format.q from highest to
 * lowest, with one exclusion deadline per sorted position.
 */
public abstract class TrackGroupSelection implements d {

    public static final class FormatRateComparator implements Comparator<Format> {
        @Override // java.util.Comparator
        public final int compare(Format format, Format otherFormat) {
            // Higher q sorts first.
            return otherFormat.q - format.q;
        }
    }

    /**
     * Deadlines in SystemClock.elapsedRealtime() milliseconds, indexed like formats. 0 means never
     * excluded.
     */
    public final long[] excludeUntilTimes;
    /**
     * 0 means not yet computed. A real hash of 0 is recomputed on every call.
     */
    public int hashCodeCache;
    public final Format[] formats;
    public final int[] trackIndices;
    public final TrackGroup trackGroup;
    public final int trackCount;

    public TrackGroupSelection(TrackGroup trackGroup, int... tracks) {
        // At least one track is required.
        Checks.checkArgument(tracks.length > 0);
        // Throws NullPointerException on a null group before any field is set.
        trackGroup.getClass();
        this.trackGroup = trackGroup;
        int length = tracks.length;
        this.trackCount = length;
        this.formats = new Format[length];
        for (int index = 0; index < tracks.length; index++) {
            // Each entry of tracks must be a valid index into trackGroup.n. Duplicates are kept.
            this.formats[index] = trackGroup.n[tracks[index]];
        }
        // Sorting must happen before trackIndices is filled so that position i in both arrays
        // refers to the same track.
        Arrays.sort(this.formats, new FormatRateComparator());
        this.trackIndices = new int[this.trackCount];
        int i = 0;
        while (true) {
            int count = this.trackCount;
            if (i < count) {
                this.trackIndices[i] = trackGroup.a(this.formats[i]);
                i++;
            } else {
                // Assigned only once every trackIndices entry is filled.
                this.excludeUntilTimes = new long[count];
                return;
            }
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final Format b(int i) {
        return this.formats[i];
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final int c(int i) {
        return this.trackIndices[i];
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public int d(long time, List list) {
        return list.size();
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final boolean e(long duration, int index) {
        long now = SystemClock.elapsedRealtime();
        boolean canExclude = isBlacklisted(now, index);
        // Starts true if index is already excluded. Otherwise it becomes true as soon as another
        // track is found that is not excluded.
        for (int i = 0; i < this.trackCount && !canExclude; i++) {
            canExclude = i != index && !isBlacklisted(now, i);
        }
        if (!canExclude) {
            return false;
        }
        long[] times = this.excludeUntilTimes;
        long current = times[index];
        int sdkInt = MediaUtil.sdkInt;
        long until = now + duration;
        // Saturates at Long.MAX_VALUE when the sum overflows.
        times[index] = Math.max(current, ((duration ^ until) & (now ^ until)) < 0 ? Long.MAX_VALUE : until);
        return true;
    }

    /**
     * The comparison is strict, so a deadline equal to now counts as expired.
     */
    public final boolean isBlacklisted(long now, int i) {
        return this.excludeUntilTimes[i] > now;
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final int f(Format format) {
        for (int i = 0; i < this.trackCount; i++) {
            // Matches by identity, not equals(). Returns -1 if the format is absent.
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public final int o(int i) {
        for (int index = 0; index < this.trackCount; index++) {
            // Maps a track-group index back to its sorted position. Returns -1 if it is not
            // selected.
            if (this.trackIndices[index] == i) {
                return index;
            }
        }
        return -1;
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final TrackGroup h() {
        return this.trackGroup;
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final Format i() {
        // k() must return a position in 0..trackCount-1.
        return this.formats[k()];
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final int g() {
        return this.trackIndices[k()];
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public final int length() {
        return this.trackIndices.length;
    }
    @Override // com.google.android.exoplayer2.trackselection.d
    public void l(float f) {
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public void a() {
    }
    @Override
    public final int hashCode() {
        if (this.hashCodeCache == 0) {
            // Identity hash of the group, to match the == comparison in equals.
            this.hashCodeCache = Arrays.hashCode(this.trackIndices) + (System.identityHashCode(this.trackGroup) * 31);
        }
        return this.hashCodeCache;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so different subclasses are never equal even with the
        // same tracks.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackGroupSelection trackGroupSelection = (TrackGroupSelection) obj;
        return this.trackGroup == trackGroupSelection.trackGroup && Arrays.equals(this.trackIndices, trackGroupSelection.trackIndices);
    }

    @Override // com.google.android.exoplayer2.trackselection.d
    public void m(long first, long second, long third) {
        // Always throws UnsupportedOperationException.
        throwUnsupported();
    }
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
