/*
 * Runnable that first queues a metrics-recording task. It then uploads at once when the active
 * network is connected, or otherwise queues a RetryUploadTask with the same retry count. A
 * SynchronizationException reschedules the request with the count raised by one, and onComplete
 * runs in every case, failures included.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class NetworkRetryTask
		implements Runnable
{
    public final EventLogger manager;
    public final Runnable onComplete;
    public final TransportRequest request;
    public final int retryCount;

    public NetworkRetryTask(
    	EventLogger manager, TransportContextImpl request,
		int retryCount, Runnable onComplete
	)
    {
        this.manager = manager;
        this.request = request;
        this.retryCount = retryCount;
        this.onComplete = onComplete;
    }

    @Override
    public final void run()
	{
        TransportRequest request = this.request;
        int retryCount = this.retryCount;
        Runnable onComplete = this.onComplete;
        EventLogger manager = this.manager;
        Clock clock = manager.clock;
        try
		{
            MetricsRecorder recorder = manager.recorder;
            Objects.requireNonNull(recorder);
            clock.enqueue(new RecordMetricTask(recorder));
            NetworkInfo networkInfo = ((ConnectivityManager) manager.context
					.getSystemService("connectivity"))
						.getActiveNetworkInfo();
            // A null NetworkInfo, meaning no active network, takes the retry branch.
            if (networkInfo != null && networkInfo.isConnected())
			{
				// The request is held as a TransportRequest but was built from a
				// TransportContextImpl, so it is cast back to that constructor type.
				TransportContextImpl ctx = (TransportContextImpl)request;
                manager.upload(ctx, retryCount);
			}
			else
			{
				RetryUploadTask task = new RetryUploadTask(
					retryCount, manager, (TransportContextImpl)request
				);
				clock.enqueue(task);
			}
    	}
		catch (SynchronizationException exception)
		{
			Scheduler scheduler = manager.scheduler;
			// Example: a failure on retryCount 2 schedules the request with count 3.
			int count = retryCount + 1;
			scheduler.schedule(request, count);
		}
		finally
		{
			onComplete.run();
		}
	}
}
