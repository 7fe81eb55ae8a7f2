/*
 * Supplies ExoPlayer with cache data sinks that all write into the single Cache passed to the
 * constructor.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;

/**
 * Makes cache sinks for the given Cache.
 */
public final class CacheDataSourceFactory implements DataSink.Factory {
  public CacheDataSourceFactory(Cache cache) {
    this.cache = cache;
  }

  public final Cache cache;

  @Override
  public final DataSink createDataSink() {
    // Each call builds a new sink over the same cache, which splits written data into fragments of
    // CacheDataSink's default size.
    return new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
  }
}
