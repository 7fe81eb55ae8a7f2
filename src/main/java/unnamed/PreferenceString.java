/*
 * One string preference read lazily by key and cached. loaded is set even when the stored value is
 * null, so a missing key is looked up only once. setValue writes through apply and updates the
 * cache at once.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.SharedPreferences;

public final class PreferenceString {
	public String value;
	public boolean loaded;
	public final String key;
	public final PlaybackState preferences;

	public PreferenceString(PlaybackState m, String key) {
		this.preferences = m;
		// key must be non-empty.
		Preconditions.checkNotEmpty(key);
		this.key = key;
	}

	public final String getValue() {
		if (!this.loaded) {
			this.loaded = true;
			this.value = this.preferences.getPreferences().getString(this.key, null);
		}
		return this.value;
	}

	public final void setValue(String string) {
		SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
		editor.putString(this.key, string);
		editor.apply();
		this.value = string;
	}
}
