/*
 * Immutable value holder for one match record: a timestamp in milliseconds, a Count, three boolean
 * Flags, a latitude and longitude pair and an integer code.
 */
package unnamed;

public final class MatchInfo {

    public final Count       count;
    public final Flags       flags;
    public final double      latitude;
    public final double      longitude;
    public final long        timeMillis;
    public final int         code;

    /**
     * Argument order differs from field order: the time comes first and the code last.
     */
    public MatchInfo(long timeMillis, Count count, Flags flags, double latitude, double longitude, int code) {
        this.timeMillis = timeMillis;
        this.count = count;
        this.flags = flags;
        this.latitude = latitude;
        this.longitude = longitude;
        this.code = code;
    }

    public static final class Flags {

        public final boolean first;
        public final boolean second;
        public final boolean third;

        public Flags(boolean first, boolean second, boolean third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static final class Count {

        public final int value;

        public Count(int value) {
            this.value = value;
        }
    }

}
