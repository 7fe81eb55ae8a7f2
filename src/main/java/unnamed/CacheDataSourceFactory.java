package unnamed;

import com.google.android.exoplayer2.upstream.cache.Cache;

/**
 * Only stores the given Cache.
 */
public final class CacheDataSourceFactory implements CacheSink.SinkFactory {
  public CacheDataSourceFactory(Cache cache) {
    this.cache = cache;
  }

  public final Cache cache;
}
