/*
 * Handles the dialog's positive button by searching again for the saved default device. It resumes
 * the registry if it is paused, drops every known remote device and searches by the stored UDN. It
 * then schedules a VerifyTask. The verifying flag on the fragment keeps a second press from
 * starting another search while one is pending.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import java.lang.ref.WeakReference;

import org.fourthline.cling.model.message.header.UDNHeader;

/**
 * Dialog listener that searches again for the default device by its UDN.
 */
public final class UdnResetListener implements DialogInterface.OnClickListener {

    public final ControlFragment fragment;

    public UdnResetListener(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            // Does nothing if the service is not bound or a verification is already running. The
            // flag is set before any work, so repeated clicks are ignored.
            if (fragment.serviceBinder != null && !fragment.verifying) {
                try {
                    fragment.verifying = true;
                    String udn = PrefsHelper.getString("pref_def_udn");
                    if (udn != null) {
                        if (fragment.serviceBinder.getRegistry().isPaused()) {
                            fragment.serviceBinder.getRegistry().resume();
                        }
                        // Clearing the remote devices first means the device can be found again
                        // only through responses to this search.
                        fragment.serviceBinder.getRegistry().removeAllRemoteDevices();
                        fragment.serviceBinder.getControlPoint().search(new UDNHeader(new Uuid(udn)));
                        Handler handler = new Handler();
                        // The task holds the fragment through a weak reference, so the delayed
                        // post does not keep it alive.
                        ControlFragment.VerifyTask verifyTask = new ControlFragment.VerifyTask();
                        verifyTask.fragmentRef = new WeakReference<>(fragment);
                        // The task runs 10500 ms later on the looper of the thread that created
                        // the Handler.
                        handler.postDelayed(verifyTask, 10500);
                    }
                } catch (Exception e) {}
            }
            break;
        }
    }
}
