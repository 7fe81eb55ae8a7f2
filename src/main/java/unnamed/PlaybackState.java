package unnamed;

import android.content.SharedPreferences;

/**
 * The store whose preferences a PreferenceString reads and writes.
 */
public abstract class PlaybackState {
    public final LongPreference sessionTimeout = new LongPreference(this, "session_timeout", 1800000L);
    public final PreferenceString lastRequestUri = new PreferenceString(this, "last_request_uri");
    public final LongPreference lastRequestTime = new LongPreference(this, "last_request_time", 0L);
    /** Set while an activity of the app is away; cleared when one resumes. */
    public final BooleanPreference activityFlag = new BooleanPreference(this, "activity_flag", false);
    public abstract SharedPreferences getPreferences();
}
