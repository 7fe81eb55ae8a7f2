package unnamed;

/**
 * The thread body that keeps MatchDetailFragment's minute line current while the match is in
 * play: once a minute, until the fragment starts another refresh thread or the match leaves play.
 */
public final class MatchRefreshTask implements Runnable {
    public final MatchDetailFragment fragment;

    public MatchRefreshTask(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            while (fragment.loadThread == Thread.currentThread() && fragment.matchEvent != null && fragment.matchEvent.isInPlay()) {
                fragment.matchGameDate.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.matchGameDate.setText(fragment.matchEvent.describeMinute());
                    }
                });
                Thread.sleep(60000L - System.currentTimeMillis() % 60000L);
            }
        } catch (InterruptedException ignored) {
        }
    }
}
