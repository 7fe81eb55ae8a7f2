/*
 * Wraps a ScheduledFuture made by a caller-supplied factory in a resolvable future, so listeners
 * can be attached to a scheduled task. The constructor gives the factory a FailureListener that
 * fails this future with the reported exception. Delay queries and ordering go to the wrapped
 * future. Once this future is done, the wrapped task is cancelled, with interruption only if this
 * future was cancelled that way.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * AbstractResolvableFuture is restricted to the androidx library group, so the lint check is
 * suppressed.
 */
@SuppressLint("RestrictedApi")
public final class ListenableScheduledFuture extends AbstractResolvableFuture implements ScheduledFuture
{
    //---------------------------------------------------------------------------------------------
    public final ScheduledFuture future;
    //---------------------------------------------------------------------------------------------
    public ListenableScheduledFuture(FutureFactory factory)
    {
        // The factory runs inside the constructor and its returned task is kept for delegation;
        // this class never calls set, so it completes only through a reported failure or through
        // cancellation.
        future = factory.schedule(
            new FailureListener()
            {
                //-----------------------------------------------------------------------------
                // Completes this future with the reported failure
                public final void onFailure(Exception ex)
                {
                    ListenableScheduledFuture.this.setException(ex);
                }
                //-----------------------------------------------------------------------------
            }
        );
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public final int compareTo(Object object)
    {
        // The argument is cast to Delayed, so comparing with any other kind of object throws
        // ClassCastException; the ordering follows the wrapped task's delay.
        return future.compareTo((Delayed) object);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public final void afterDone()
    {
        // Runs after completion by any route; wasInterrupted is true only when this future was
        // cancelled with mayInterruptIfRunning, and cancelling an already finished task has no
        // effect.
        future.cancel(wasInterrupted());
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public final long getDelay(TimeUnit unit)
    {
        return future.getDelay(unit);
    }
    //---------------------------------------------------------------------------------------------
    //=============================================================================================
    public interface FutureFactory
    {
        /**
         * Called once, from the constructor; it returns the scheduled task and may call the
         * listener to report a failure.
         */
        ScheduledFuture schedule(FailureListener listener);
    }
    //=============================================================================================
    public interface FailureListener
    {
        void onFailure(Exception ex);
    }
    //---------------------------------------------------------------------------------------------
}
//=================================================================================================
