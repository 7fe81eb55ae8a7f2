/*
 * Relays task outcomes into completionSource: success sets the result, an error sets the
 * exception, and cancellation marks it canceled. These three run on the caller's thread, while
 * onEvent instead posts a DispatchRunnable to executor.
 */
package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class TaskCompletionForwarder
    implements OnSuccessListener, ErrorCallback, OnCanceledListener, EventListener2 {
  public final Executor executor;
  public final TaskCallback callback;
  public final Task2 completionSource;

  public TaskCompletionForwarder(Executor executor,
                                 TaskCallback callback,
                                 Task2 completionSource) {
    this.executor = executor;
    this.callback = callback;
    this.completionSource = completionSource;
  }

  @Override
  public final void onCanceled() {
    this.completionSource.setCanceled();
  }

  @Override
  public final void onEvent(final RequestContext2 event) {
    // The executor decides which thread runs the dispatch; this forwarder and the event are passed
    // to the runnable as they are.
    this.executor.execute(new DispatchRunnable(this, event, 4, false));
  }

  @Override
  public final void onError(Exception e) {
    this.completionSource.setException(e);
  }

  @Override
  public final void onSuccess(Object result) {
    this.completionSource.setResult(result);
  }
}
