package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;

public final class ActivityCallbackTask extends BaseTask
{
	public final int kind;
	public final Object owner, target;
	
	public ActivityCallbackTask( ActivityLifecycleListener host, Activity activity )
	{
		super( host.sdk, true );
		kind = 1;
		owner = host;
		target = activity;
	}
	
	public ActivityCallbackTask( MeasurementSdk host, BundleReceiver listener )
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
    			MeasurementService api0 = ( (MeasurementSdk)owner ).service; Preconditions.checkNotNull( api0 );
    			api0.getCachedAppInstanceId( (BundleReceiver)target );
    			break;
    		case 1:
    			MeasurementService api1 = ((ActivityLifecycleListener)owner).sdk.service; Preconditions.checkNotNull( api1 );
    			Activity activity = (Activity)target;
    			api1.onActivityStarted( new WrappedObject( activity ), timestamp );
    			break;
    	}
    }
	
	@Override
	public void abort()
	{
    	switch ( kind )
    	{
    		case 0: ( (BundleReceiver)target ).deliver( null ); break;
    		case 1: break;
    	}
	}
}
