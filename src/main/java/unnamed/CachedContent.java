package unnamed;

import java.util.Iterator;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class CachedContent {

    public final int cacheId;

    public final String key;

    public Headers2 sink;

    public final TreeSet spans;

    public boolean locked;


    public CachedContent(int id, String key, Headers2 metadata) {

        cacheId = id;
        this.key = key;
        sink = metadata;
        this.spans = new TreeSet();
    }


    /**
     * Returns the span covering position, else a hole starting there that reaches the next span,
     * or length -1 when none follows. Spans [0,100) and [200,300): position 150 gives length 50,
     * 350 gives -1.
     */
    public final yy1 findSpan(long position) {
        yy1 lookup = new yy1(this.key, position, -1L, -9223372036854775807L, null);
        yy1 floor = (yy1) this.spans.floor(lookup);
        if (floor != null && floor.timestamp + floor.size > position) {
            return floor;
        }
        yy1 ceiling = (yy1) this.spans.ceiling(lookup);
        String spanKey = this.key;
        if (ceiling == null) {
            return new yy1(spanKey, position, -1L, -9223372036854775807L, null);
        }
        return new yy1(spanKey, position, ceiling.timestamp - position, -9223372036854775807L, null);
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CachedContent.class != obj.getClass()) {
            return false;
        }
        CachedContent cachedContent = (CachedContent) obj;
        return cacheId == cachedContent.cacheId && key.equals(cachedContent.key) && spans.equals(cachedContent.spans) && sink.equals(cachedContent.sink);
    }


    @Override
    public final int hashCode() {
        int hash = cacheId * 31;
        // Spans are left out of the hash; equal objects still hash alike.
        return sink.hashCode() + HashUtil.combine(this.key, hash, 31);
    }


    /**
     * In a hole, returns minus the hole length capped at length. Otherwise merges touching spans:
     * [0,100),[100,250), position 50, length 300 gives 200.
     */
    public final long getCachedLength(long position, long length) {
        yy1 span = findSpan(position);
        if (!span.hasFile) {
            long spanLength = span.size;
            if (spanLength == -1) {
                spanLength = Long.MAX_VALUE;
            }
            return -Math.min(spanLength, length);
        }
        long end = position + length;
        long spanStart = span.timestamp;
        long min = Math.min(spanStart + span.size, end);
        NavigableSet tailSet = this.spans.tailSet(span, false);
        Iterator it = tailSet.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            yy1 next = (yy1) it.next();
            if (next.timestamp > min) {
                break;
            }
            min = Math.max(min, next.timestamp + next.size);
            if (min >= end) {
                break;
            }
        }
        return Math.min(min - position, length);
    }
}
