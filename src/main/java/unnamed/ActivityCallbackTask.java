/*
 * Runs one of two measurement calls as a task. The kind set by the constructor decides which. Kind
 * 0 asks the host's measurement API for the cached app instance id and passes the answer to a
 * screen listener. Kind 1 reports an activity start to the application's measurement API with the
 * inherited timestamp. Cancelling a kind 0 task calls the listener with null, so it still receives
 * a callback.
 */
package unnamed;

import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;

public final class ActivityCallbackTask extends BaseTask
{
	/**
	 * Selects the branch taken in both execute and cancel: 0 pairs a MeasurementHost with a
	 * ScreenListener, 1 pairs an ActivityHost with an Activity.
	 */
	public final int kind;
	public final Object owner, target;
	
	public ActivityCallbackTask( ActivityHost host, Activity activity )
	{
		super( host.app, true );
		kind = 1;
		owner = host;
		target = activity;
	}
	
	public ActivityCallbackTask( MeasurementHost host, ScreenListener listener )
	{
		super( host, true );
		kind = 0;
		owner = host;
		target = listener;
	}
	
    @Override
    public final void execute()
    {
    	switch ( kind )
    	{
    		case 0:
    			MeasurementApi api0 = ( (MeasurementHost)owner ).measurementApi; Preconditions.checkNotNull( api0 );
    			api0.getCachedAppInstanceId( (ScreenListener)target );
    			break;
    		case 1:
    			MeasurementApi api1 = ((ActivityHost)owner).app.measurementApi; Preconditions.checkNotNull( api1 );
    			Activity activity = (Activity)target;
    			api1.onActivityStarted( ObjectWrapper.wrap( activity ), timestamp );
    			break;
    	}
    }
	
	@Override
	public void cancel()
	{
    	switch ( kind )
    	{
    		case 0: ( (ScreenListener)target ).onResult( null ); break;
    		case 1: break;
    	}
	}
}
