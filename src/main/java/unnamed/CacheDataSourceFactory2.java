package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

/**
 * Builds a new cache data source on each call, from the upstream source, a cache-read source and
 * an optional sink.
 */
public final class CacheDataSourceFactory2 implements ex.a {
    public final Cache cache;
    public final ex.a upstreamFactory;
    public final ex.a cacheReadFactory;
    public final CacheSink.SinkFactory sinkFactory;
    public final int flags;
    public final StringFormatter eventListener;

    public CacheDataSourceFactory2(final Cache cache, final ex.a upstreamFactory, final ex.a cacheReadFactory, final CacheSink.SinkFactory sinkFactory, final int flags) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.sinkFactory = sinkFactory;
        this.flags = flags;
        // No event listener is ever passed on.
        this.eventListener = null;
    }

    @Override
    public final com.google.android.exoplayer2.upstream.cache.a a() {
        final ex upstreamSource = this.upstreamFactory.a();
        final ex cacheReadSource = this.cacheReadFactory.a();
        final CacheSink.SinkFactory sinkFactory = this.sinkFactory;
        CacheDataSink sink = null;
        // Without a sink factory a null sink is passed.
        if (sinkFactory != null) {
            sink = new CacheDataSink(((wi)sinkFactory).a);
        }
        return new com.google.android.exoplayer2.upstream.cache.a(this.cache, upstreamSource, cacheReadSource, sink, this.flags, this.eventListener);
    }
}
