/*
 * Reacts to media playback broadcasts by action name: a stopped playback stops the local
 * DrmManager, and a started playback currently does nothing.
 */
package sky.com.utils.vgdrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.DrmManager;

public class VgDrmPlaybackStatusReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Logs the raw action before it is compared, so unmatched actions still appear in the log.
        Log.i( "RRS MEDIA INTENT", intent.getAction() );
        String action = intent.getAction();
        // The comparison ignores case, so "playback_stopped" also triggers the stop.
        if( action.equalsIgnoreCase( "PLAYBACK_STOPPED" ) )
        {
            DrmManager.getLocalManager( context ).stop( context );
        }
        else if( action.equalsIgnoreCase( "PLAYBACK_STARTED" ) )
        {

        }
    }

}
