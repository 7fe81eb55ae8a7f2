/*
 * Maps between positions and times by piecewise linear interpolation over two parallel arrays. The
 * arrays must have equal length, since indices found in one are used in the other, and must be
 * non-empty, since the constructor reads the last time. a turns a position into microseconds by
 * interpolating times over positions. g clamps a microsecond time to [0, duration], converts it,
 * interpolates a position and returns that single point as both entries of its result. f always
 * returns true and b always returns -1.
 */
package unnamed;

import android.util.Pair;

public final class InterpolatingSeekMap implements st1 {
    public final long[] positions;
    public final long[] times;
    public final long durationUs;

    public InterpolatingSeekMap(long[] positions, long[] times) {
        this.positions = positions;
        this.times = times;
        // Duration is the last time converted to microseconds; an empty times array throws here.
        durationUs = TimeConverter.toUs(this.times[this.times.length - 1]);
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final long h() {
        return durationUs;
    }

    @Override
    public final long a(long position) {
        Pair<Long, Long> positionAndTime = interpolate(position, positions, times);
        return TimeConverter.toUs(positionAndTime.second);
    }

    @Override
    public final pt1.a g(long timeUs) {
        Pair<Long, Long> timeAndPosition = interpolate(TimeConverter.fromUs(NumberUtils.constrain(timeUs, 0L, this.durationUs)), times, positions);
        // The pair's first value is the clamped input itself, so this converts the requested time
        // back rather than snapping it to a table entry, except at or past the last entry, where
        // that entry's time is used.
        long toUs = TimeConverter.toUs(timeAndPosition.first);
        long longValue = timeAndPosition.second;
        rt1 seekPoint = new rt1(toUs, longValue);
        return new pt1.a(seekPoint, seekPoint);
    }

    @Override
    public final long b() {
        return -1L;
    }

    /**
     * Linearly interpolates the value in {@code ys} for {@code x} between the surrounding entries of {@code xs}.
     */
    public static Pair<Long, Long> interpolate(long x, long[] xs, long[] ys) {
        double d;
        int leftIndex = NumberUtils.binarySearchFloor(xs, x, true);
        long leftX = xs[leftIndex];
        long leftY = ys[leftIndex];
        int rightIndex = leftIndex + 1;
        // At or beyond the last entry the result is that entry itself, with no extrapolation.
        if (rightIndex == xs.length) {
            return Pair.create(leftX, leftY);
        }
        long rightX = xs[rightIndex];
        long rightY = ys[rightIndex];
        // Equal neighbouring xs would divide by zero, so the left y is used unchanged.
        if (rightX == leftX) {
            d = 0.0d;
        } else {
            d = (x - ((double) leftX)) / (((double) rightX) - leftX);
        }
        // Example: xs {0, 100}, ys {0, 1000} and x 25 give d 0.25 and y 250, returned as (25,
        // 250); the cast truncates the fractional part toward zero.
        return Pair.create(Long.valueOf(x), Long.valueOf(leftY + ((long) (d * ((double) (rightY - leftY))))));
    }

}
