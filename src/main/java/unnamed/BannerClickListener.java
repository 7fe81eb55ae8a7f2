/*
 * Handles a click on the shared banner, reading all banner state from static fields on
 * BaseActivity. For a GuideBanner it cancels the pending hide, hides the banner and keeps the
 * close button disabled for 300 ms. After another 300 ms it opens tab 20, or shows a toast naming
 * the plan when App.config.controlEnabled is false. Any other banner opens its uri with a VIEW
 * intent. Every exception in either path is caught and ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import sky.com.App;
import sky.com.R;
import sky.com.SKYGuideBaseActivity;
import sky.com.base.BaseActivity;
import sky.com.model.GuideCache;

public final class BannerClickListener implements View.OnClickListener
{
	public final BaseActivity activity;
	
	public BannerClickListener( BaseActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick( View _view )
    {
		try
		{
			if (BaseActivity.currentBanner instanceof GuideBanner)
			{
				try
				{
                    // Cancels the scheduled hide so it cannot run again after the banner is hidden
                    // here.
                    BaseActivity.uiHandler.removeCallbacks( BaseActivity.hideBannerTask );
                    BaseActivity.currentActivity.setBannerVisible( false, true );
                    BaseActivity.bannerView.findViewById( R.id.banner_close ).setEnabled( false );
                    Handler handler = new Handler();
                    Runnable r = new Runnable()
                    {
                    	@Override
                    	public final void run()
                    	{
                    		View view = BaseActivity.bannerView.findViewById( R.id.banner_close );
                    		view.setEnabled( true );
                    	}
                    };
                    // The close button stays disabled until this runnable turns it back on 300 ms
                    // later.
                    handler.postDelayed( r, 300 );
				}
				catch ( Exception e1 ) { }
				
				Runnable r2 = new Runnable()
				{
					@Override
					public final void run()
					{
						if (App.config.controlEnabled)
						{
							// When the current activity is the guide activity itself, the tab
							// opens in place. Otherwise the guide's own intent gets the value 20
							// as an extra and is started from this listener's activity.
							if (BaseActivity.currentActivity.equals( SKYGuideBaseActivity.activeInstance ))
								SKYGuideBaseActivity.activeInstance.drawerState.openTab( 20, null );
							else
							{
								SKYGuideBaseActivity.activeInstance.getIntent().putExtra( "", 20 );
								activity.startActivity( SKYGuideBaseActivity.activeInstance.getIntent() );
							}
						}
						else Toast.makeText( BaseActivity.currentActivity, "Característica no disponible para el servicio " + GuideCache.getPlanName(), 1 ).show();
					}
				};
				BaseActivity.uiHandler.postDelayed( r2, 300 );
				// Returning here keeps a GuideBanner from also reaching the VIEW intent below.
				return;
			}
			
			Intent intent = new Intent( "android.intent.action.VIEW", BaseActivity.currentBanner.uri );
			BaseActivity.currentActivity.startActivity( intent );
		}
		catch ( Exception e2 ) { }
    }
}
