package unnamed;

import android.content.SharedPreferences;

/**
 * The store whose preferences a PreferenceString reads and writes.
 */
public abstract class PlaybackState {
    public abstract SharedPreferences getPreferences();
}
