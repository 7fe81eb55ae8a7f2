package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the control screen's sections (VoiceControlFragment). A tap on a remote-control key
 * button, an id SkyRemote has a key code for, is sent to the default receptor; a section handles
 * its own ids after calling super. A long press and the section's timeout do nothing here.
 */
public abstract class SectionFragment extends Fragment implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (SkyRemote.keyCodes.get(view.getId()) != null) {
            SkyRemote.pressKey(view.getId(), null);
        }
    }

    public void onLongPress() {
    }

    public void onTimeout() {
    }
}
