/*
 * Handles Firebase start-up: a refreshed messaging token is saved through PrefsHelper under
 * ":refreshedToken", and on creation the first_launch preference is set to false.
 */
package sky.com.notifications;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import sky.com.R;

import unnamed.PrefsHelper;

public class SkyInstanceIdService extends FirebaseMessagingService {

    @Override
    public final void onNewToken(final String refreshedToken) {
        PrefsHelper.putString(":refreshedToken", refreshedToken);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to true when absent, so only the first creation writes it; commit
        // writes synchronously before onCreate continues.
        if(sharedPref.getBoolean(this.getString(R.string.first_launch), true)) {
            final SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean(this.getString(R.string.first_launch), false);
            editor.commit();
        }
    }
}
