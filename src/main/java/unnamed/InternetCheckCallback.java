package unnamed;

/**
 * The troubleshooting screen's internet check: the backend's ping answered (a fresh body) or not
 * ("-").
 */
public final class InternetCheckCallback extends MediaCache.Callback {
    public final TroubleshootFragment fragment;

    public InternetCheckCallback(TroubleshootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, boolean fromNetwork) {
        if (fragment.getActivity() != null) {
            TroubleshootFragment.showResult(fragment.internetConnection, result != null && fromNetwork ? "" : "-");
        }
    }
}
