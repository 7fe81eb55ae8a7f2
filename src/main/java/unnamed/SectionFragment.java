package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the control screen's sections (VoiceControlFragment). A tap on a remote-control key
 * button, an id SkyRemote has a key code for, is sent to the default receptor; a section handles
 * its own ids after calling super. A long press and the section's timeout do nothing here.
 */
public abstract class SectionFragment extends Fragment implements View.OnClickListener {
    /** The section's layout, which onCreateView inflates. */
    public int getLayoutId() {
        return 0;
    }

    public CharSequence getTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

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
