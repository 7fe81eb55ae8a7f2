/*
 * Binary seeker for transport streams whose searcher reads a window of bytes after the input's
 * current position, walks 188-byte packets for one pid, and turns their adjusted timestamps into a
 * result telling the base class dg where the cue lies. Results are -1 when the window starts after
 * the cue, 0 with a position when a packet is close enough, and -2 with the last timestamp when
 * every one was earlier.
 */
package unnamed;

import java.io.IOException;

public final class TsBinarySeeker extends dg {

    public static final class TsSearcher implements dg.f {

        public final int pid;

        public final aa2 timestampAdjuster;

        public final r31 buffer;

        public TsSearcher(int pid, aa2 tsa) {
            this.pid = pid;
            this.timestampAdjuster = tsa;
            buffer = new r31();
        }

        @Override
        public final dg.e a(fz input, long cue) throws IOException, InterruptedException {
            long startPos = input.d;
            // Reads at most 112800 bytes, fewer when the end position c is closer.
            int bytesToRead = (int) Math.min(112800L, input.c - startPos);
            r31 buf = buffer;
            buf.v(bytesToRead);
            input.b((byte[]) buf.c, 0, bytesToRead, false);
            int end = buf.b;
            long lastSearchedPosition = -1L;
            long lastPackStartPosition = -1L;
            // This value marks "no timestamp yet", the same marker fy.z returns when a packet
            // carries none.
            long lastPacketTimestamp = -9223372036854775807L;
            while (buf.a() >= 188) {
                byte[] data = (byte[]) buf.c;
                // Scans forward to the next byte equal to 71 and takes it as a packet start; a
                // packet that would run past the bytes read ends the scan.
                int pos = buf.a;
                while (pos < end && data[pos] != 71) pos++;
                int limit = pos + 188;
                if (limit > end) break;
                long pts = fy.z(buf, pos, pid);
                if (pts != -9223372036854775807L) {
                    long time = timestampAdjuster.b(pts);
                    // Passing the cue: with no earlier timestamp the cue lies before this window,
                    // otherwise the previous timestamped packet is returned.
                    if (time > cue) {
                        return lastPacketTimestamp == -9223372036854775807L
                                ? new dg.e(-1, time, startPos)
                                : new dg.e(0, -9223372036854775807L, startPos + lastPackStartPosition);
                    }
                    // Example: with cue 500000, a packet at 300000 is only recorded, but a later
                    // one at 450000 gives 550000 above the cue, so its absolute position is
                    // returned.
                    if (100000L + time > cue) {
                        return new dg.e(0, -9223372036854775807L, startPos + pos);
                    }
                    lastPacketTimestamp = time;
                    lastPackStartPosition = pos;
                }
                buf.y(limit);
                lastSearchedPosition = limit;
            }
            // Every timestamp was at or before the cue: report the last one and how far the scan
            // reached, or dg.e.d when no packet had one.
            return lastPacketTimestamp != -9223372036854775807L
                    ? new dg.e(-2, lastPacketTimestamp, startPos + lastSearchedPosition)
                    : dg.e.d;
        }

        @Override
        public final void b() {
            byte[] seed = sg2.f;
            buffer.w(seed.length, seed);
        }
    }

    public TsBinarySeeker(dg.b source, dg.f scanner, long minPos, long maxPos, long duration, int streamCount) {
        super(source, scanner, minPos, maxPos, duration, streamCount);
    }
}
