package unnamed;

/** The thread body that redraws MatchCalendarFragment's list at each live match's minute (as MatchMinuteRunnable). */
public final class NotificationScheduler implements Runnable {
    public final MatchCalendarFragment fragment;

    public NotificationScheduler(MatchCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MatchMinuteRunnable.redrawEachMinute(fragment, fragment.matchesByMinute, fragment.adapter);
    }
}
