package unnamed;

import android.widget.TextView;

// рисует время часов!

public final class ClockUpdater implements Runnable {

    public final ClockFragment fragment;
    public boolean firstTick;

    public ClockUpdater(ClockFragment fragment) {
        this.fragment = fragment;
        firstTick = true;
    }

    @Override
    public final void run() {

        // Loops until the clock stops or isResumed() is false. Any exception, including an interrupt
        // during sleep, is swallowed and the loop goes on.
        while (fragment.clock.isRunning() && fragment.isResumed())
            try {
                // Stops once no ClockFragment instance exists.
                if (ClockFragment.getInstance() != null) {
                    ClockFragment.getInstance().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView view = fragment.clockView;
                            view.setText(StringUtil.format(fragment.clock.name) + " " + fragment.clock.timeText());
                        }
                    });
                    long sleep = 60000;
                    if (firstTick) {
                        firstTick = false;
                        // Align the first wake-up just past the next minute boundary of the clock.
                        long clockMillis = fragment.clock.date.getTime() % 60000;
                        long nowMillis = System.currentTimeMillis() % 60000;
                        // The 10 ms lands just past the boundary. For example, clock at 20000 ms
                        // and now at 50000 ms into the minute gives 60010 - 30000 = 30010.
                        sleep =
                                clockMillis > nowMillis
                                        ?
                                        (clockMillis - nowMillis) + 10
                                        :
                                        60000 + 10 - (nowMillis - clockMillis);
                    }
                    // When updateThread is interrupted the sleep is skipped and the loop repeats
                    // at once.
                    if (!Thread.interrupted())
                        Thread.sleep(sleep);
                } else return;
            } catch (Exception ignored) {
            }
    }
}
