package unnamed;

import android.content.DialogInterface;

import sky.com.base.SEL;

/**
 * The voice control's "session needed" dialog: the positive button opens the sign-in screen.
 */
public final class SessionRequiredListener implements DialogInterface.OnClickListener {
    public final VoiceControlFragment fragment;

    public SessionRequiredListener(VoiceControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SEL.openForResult(0, fragment);
        }
    }
}
