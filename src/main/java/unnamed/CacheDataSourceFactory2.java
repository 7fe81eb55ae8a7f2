/*
 * Builds ExoPlayer CacheDataSource instances over one Cache, fetching misses through an upstream
 * source and reading stored data through a separate cache-read source. Each createDataSource call
 * asks both stored factories for fresh sources, adds a CacheDataSink when a sink factory was
 * given, and passes the stored flags through unchanged.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

public final class CacheDataSourceFactory2 implements DataSource.Factory {
    public final Cache cache;
    public final DataSource.Factory upstreamFactory;
    public final DataSource.Factory cacheReadFactory;
    public final DataSink.Factory sinkFactory;
    public final int flags;
    /**
     * The constructor always sets this to null, so every source built here reports no cache
     * events.
     */
    public final CacheDataSource.EventListener eventListener;

    public CacheDataSourceFactory2(final Cache cache, final DataSource.Factory upstreamFactory, final DataSource.Factory cacheReadFactory, final DataSink.Factory sinkFactory, final int flags) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.sinkFactory = sinkFactory;
        this.flags = flags;
        this.eventListener = null;
    }

    @Override
    public final CacheDataSource createDataSource() {
        final DataSource upstreamSource = this.upstreamFactory.createDataSource();
        final DataSource cacheReadSource = this.cacheReadFactory.createDataSource();
        final DataSink.Factory sinkFactory = this.sinkFactory;
        CacheDataSink sink = null;
        // A null sink factory leaves the sink null, which gives a source that reads the cache
        // without writing to it. Otherwise the factory is cast to CacheDataSourceFactory, and its
        // cache backs a sink with the default fragment size.
        if (sinkFactory != null) {
            sink = new CacheDataSink(((CacheDataSourceFactory) sinkFactory).cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
        }
        return new CacheDataSource(this.cache, upstreamSource, cacheReadSource, sink, this.flags, this.eventListener);
    }
}
