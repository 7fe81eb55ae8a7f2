package unnamed;

/**
 * The connection test of the default receiver on the preferences screen: its row stays shown
 * while the receiver answers and is hidden when it does not.
 */
public final class SessionCallback2 implements SkyRemote.ResultListener {
    public final PreferencesFragment fragment;

    public SessionCallback2(PreferencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        DialogToastUtil.setVisibleOrGone(fragment.defaultReceptorView, false);
    }

    @Override
    public final void onProgress(boolean connected) {
        DialogToastUtil.setVisibleOrGone(fragment.defaultReceptorView, connected);
    }
}
