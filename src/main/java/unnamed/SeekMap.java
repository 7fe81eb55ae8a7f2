/*
 * Describes how far a media stream can be seeked: whether seeking is possible, its duration, and
 * for a given time the pair of seek points around it. SeekPoints is a value pair with equals,
 * hashCode and a compact toString. Unseekable answers every time with one fixed pair, so callers
 * always restart from the same position.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekPoint;

public interface SeekMap
{
    boolean isSeekable();

    SeekPoints getSeekPoints(final long timeUs);

    long getDurationUs();

    final class SeekPoints
    {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(final SeekPoint first, final SeekPoint second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || SeekPoints.class != o.getClass()) {
                return false;
            }
            final SeekPoints seekPoints = (SeekPoints)o;
            return this.first.equals(seekPoints.first) && this.second.equals(seekPoints.second);
        }

        @Override
        public final int hashCode() {
            // Combines both points the same way equals compares them, so equal pairs hash alike.
            return this.first.hashCode() * 31 + this.second.hashCode();
        }

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("[");
            sb.append(this.first);
            String string;
            // Equal points print once as "[p]"; different points print as "[p1, p2]".
            if (this.first.equals(this.second)) {
                string = "";
            }
            else {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(", ");
                sb2.append(this.second);
                string = sb2.toString();
            }
            return sb.append(string).append("]").toString();
        }
    }

    class Unseekable implements SeekMap
    {
        public final long durationUs;
        public final SeekMap.SeekPoints startSeekPoints;

        public Unseekable(final long durationUs) {
            // A start position of 0 selects SeekPoint.START below.
            this(durationUs, 0L);
        }

        @Override
        public final boolean isSeekable() {
            return false;
        }

        @Override
        public final SeekMap.SeekPoints getSeekPoints(final long timeUs) {
            // timeUs is ignored because the stream cannot be entered anywhere else.
            return this.startSeekPoints;
        }

        @Override
        public final long getDurationUs() {
            return this.durationUs;
        }

        public Unseekable(final long durationUs, final long startPosition) {
            this.durationUs = durationUs;
            final SeekPoint point;
            // Both entries are the same point: SeekPoint.START when startPosition is 0, else a
            // point at time 0 and byte position startPosition.
            this.startSeekPoints = new SeekMap.SeekPoints(point = startPosition == 0L ? SeekPoint.START : new SeekPoint(0L, startPosition), point);
        }
    }
}
