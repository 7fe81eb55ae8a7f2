package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Run once a transaction that detached the fragment is committed: attaches it again, so it builds
 * its view anew (the control screen switching between its versions).
 */
public final class SwitchCallback implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public SwitchCallback(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commit();
    }
}
