package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The keypad page of the control screen: the remote's keys as buttons. Every button whose id has a
 * SkyRemote key code sends that key to the default receptor (SectionFragment.onClick).
 */
public class KeypadSection extends SectionFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(sky.com.R.layout.control_section_keypad, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < SkyRemote.keyCodes.size(); i++) {
            View key = view.findViewById(SkyRemote.keyCodes.keyAt(i));
            if (key != null) {
                key.setOnClickListener(this);
            }
        }
    }
}
