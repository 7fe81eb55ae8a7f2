/*
 * Keeps one key's cached spans in position order and reports, for a byte position, either the span
 * covering it or the uncached hole after it. getCachedLength uses that lookup to measure a
 * contiguous cached run or a gap.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;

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


    public final CacheSpan findSpan(long position) {
        CacheSpan lookup = new CacheSpan(this.key, position, -1L, -9223372036854775807L, null);
        CacheSpan floor = (CacheSpan) this.spans.floor(lookup);
        if (floor != null && floor.position + floor.length > position) {
            return floor;
        }
        CacheSpan ceiling = (CacheSpan) this.spans.ceiling(lookup);
        String spanKey = this.key;
        // With no covering span, the result is a hole span with no file, running up to the next
        // span's start, or of length -1 when no span follows; e.g. spans at 0 (length 100) and at
        // 200, position 150, give a hole of length 50.
        if (ceiling == null) {
            return new CacheSpan(spanKey, position, -1L, -9223372036854775807L, null);
        }
        return new CacheSpan(spanKey, position, ceiling.position - position, -9223372036854775807L, null);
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
        // The hash leaves out spans and locked; equals compares more fields than this, so equal
        // objects still hash equally.
        int hash = cacheId * 31;
        return sink.hashCode() + (hash + this.key.hashCode()) * 31;
    }


    public final long getCachedLength(long position, long length) {
        CacheSpan span = findSpan(position);
        // A hole returns its length negated and capped by the request, with -1 treated as
        // unbounded; e.g. a hole of 50 and a length of 80 give -50.
        if (!span.isCached) {
            long spanLength = span.length;
            if (spanLength == -1) {
                spanLength = Long.MAX_VALUE;
            }
            return -Math.min(spanLength, length);
        }
        long end = position + length;
        long spanStart = span.position;
        long min = Math.min(spanStart + span.length, end);
        NavigableSet tailSet = this.spans.tailSet(span, false);
        Iterator it = tailSet.iterator();
        // Merges each following span that starts at or before the run's current end; e.g. spans
        // [0,100) and [100,150) with position 20 and length 200 give 130.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            CacheSpan next = (CacheSpan) it.next();
            if (next.position > min) {
                break;
            }
            min = Math.max(min, next.position + next.length);
            if (min >= end) {
                break;
            }
        }
        return Math.min(min - position, length);
    }
}
