/*
 * Maps the HD switch state onto the saved "pref_epg_sky" value and changes plan only when that
 * value changes.
 */
package sky.com;

import android.util.SparseArray;
import android.widget.CompoundButton;

import sky.com.model.GuideCache;

import unnamed.PrefsHelper;

public final class EpgToggleListener implements CompoundButton.OnCheckedChangeListener {
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SparseArray epgs = GuideCache.scheduleById;
		final int epgPref = PrefsHelper.getInt("pref_epg_sky");
		int sch = epgPref;
		//plan change emulating switch behaviour
		switch(epgPref){
			case 1009:
				if(!isChecked){
					sch = 3;
				}
				break;
			case 3:
				if(isChecked){
					sch = 1009;
				}
				break;
			case 5:
				if(isChecked){
					sch = 9;
				}
				break;
			case 9:
				if(!isChecked){
					sch = 5;
				}
				break;
		}
		if(epgPref != sch){
			GuideCache.changePlan(SKYGuideBaseActivity.activeInstance, sch, null, true, false);
		}
	}
}
