/*
 * Builds two CacheDataSourceFactory2 objects over the same Cache and keeps them with that cache.
 * They share one FileDataSource.Factory, but only the first gets the HTTP factory and the
 * CacheDataSourceFactory; the second gets PlaceholderDataSource.FACTORY and null. The priority
 * task manager and event listener are always null.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.PriorityTaskManager;

public final class CacheDataSources {
    public final CacheDataSourceFactory2 cacheReadSource;
    public final CacheDataSourceFactory2 cacheWriteSource;
    public final Cache cache;
    public final CacheDataSource.EventListener eventListener;
    public final PriorityTaskManager priorityTaskManager;

    public CacheDataSources(Cache cache, HttpDataSourceFactory httpDataSourceFactory) {
        // A single instance that reads local files, handed to both factories.
        FileDataSource.Factory defaultDataSourceFactory = new FileDataSource.Factory();
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache);
        // Both factories share one DefaultDataSourceFactory. The read source gets the HTTP
        // factory, while the write source gets PlaceholderDataSource.FACTORY and null in the
        // fourth argument.
        cacheReadSource = new CacheDataSourceFactory2(cache, httpDataSourceFactory, defaultDataSourceFactory, cacheDataSourceFactory, 1);
        // PlaceholderDataSource provides no data and fails on open, so any read that reaches
        // upstream through this factory fails instead of going to the network.
        cacheWriteSource = new CacheDataSourceFactory2(cache, PlaceholderDataSource.FACTORY, defaultDataSourceFactory, null, 1);
        this.cache = cache;
        priorityTaskManager = null;
        eventListener = null;
    }
}
