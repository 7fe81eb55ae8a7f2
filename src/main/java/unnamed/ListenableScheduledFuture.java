package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@SuppressLint("RestrictedApi")
public final class ListenableScheduledFuture extends FutureBase implements ScheduledFuture
{
    //---------------------------------------------------------------------------------------------
    public final ScheduledFuture future;
    //---------------------------------------------------------------------------------------------
    public ListenableScheduledFuture(FutureFactory factory)
    {
        future = factory.schedule(
            new FailureListener()
            {
                //-----------------------------------------------------------------------------
                // Completes this future with the reported failure
                public final void onFailure(Exception ex)
                {
                    ListenableScheduledFuture future = ListenableScheduledFuture.this;

                    Object result = new FutureBase.Failure(ex);

                    if (FutureBase.ValueSetter.compareAndSet(future, null, result))
                        FutureBase.complete(future);
                }
                //-----------------------------------------------------------------------------
            }
        );
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public final int compareTo(Object object)
    {
        return future.compareTo((Delayed) object);
    }
    //---------------------------------------------------------------------------------------------
    @Override
    public final void cancel()
    {
        boolean interruptible = false;
        if (value instanceof FutureBase.Cancellation)
        {
            FutureBase.Cancellation cancellation = (FutureBase.Cancellation) value;
            interruptible = cancellation.interruptible;
        }
        future.cancel(interruptible);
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
