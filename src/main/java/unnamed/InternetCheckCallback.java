package unnamed;

/**
 * The troubleshooting screen's internet row: the server's ping (cache_ping) answered now (a copy on
 * disk does not count) or not. The
 * positive outcome shows the same text the screen's other found/activated rows show.
 */
public final class InternetCheckCallback extends MediaCache.Callback {
    public final TroubleshootFragment fragment;

    public InternetCheckCallback(TroubleshootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, boolean fromCache) {
        if (fragment.getActivity() != null) {
            TroubleshootFragment.showResult(fragment.internetConnection, result != null && !fromCache ? "" : "-");
        }
    }
}
