package unnamed;

import android.content.Context;

public final class DownloadTracker implements ex.a {

  public final Context context;
  public final ex.a delegateFactory;

  public DownloadTracker(Context context, pz delegateFactory) {
    this.context = context.getApplicationContext();
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final ex a() {
    ex createdDataSource = delegateFactory.a();
    return new ContextAwareDataSource(context, createdDataSource);
  }
}
