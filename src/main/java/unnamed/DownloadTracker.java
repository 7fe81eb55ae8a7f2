/*
 * A DataSource.Factory that wraps each source from the delegate factory in an ExoPlayer
 * DefaultDataSource.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

public final class DownloadTracker implements DataSource.Factory {

  public final Context context;
  public final DataSource.Factory delegateFactory;

  public DownloadTracker(Context context, DataSource.Factory delegateFactory) {
    // Keeping the application context means the factory holds no reference to a shorter-lived
    // context passed in.
    this.context = context.getApplicationContext();
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final DataSource createDataSource() {
    DataSource createdDataSource = delegateFactory.createDataSource();
    return new DefaultDataSource(context, createdDataSource);
  }
}
