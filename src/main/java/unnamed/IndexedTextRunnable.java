package unnamed;

/**
 * Posted to the UI thread with a text for one result row of the troubleshooting screen; row 2 is
 * the Wi-Fi signal level, which the signal poll updates every 5 seconds.
 */
public final class IndexedTextRunnable implements Runnable {
    public final int row;
    public final TroubleshootFragment fragment;
    public final String text;

    public IndexedTextRunnable(int row, TroubleshootFragment fragment, String text) {
        this.row = row;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        if (row == 2 && fragment.getActivity() != null) {
            TroubleshootFragment.showResult(fragment.signalLevel, text);
        }
    }
}
