package unnamed;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A screen part showing a running clock's name and time, kept up to date by a ClockUpdater. */
public class ClockFragment extends Fragment {
    private static ClockFragment instance;

    public Clock clock;
    public TextView clockView;
    public Thread updateThread;

    public ClockFragment() {
        instance = this;
    }

    /** The clock screen part made last, or null before any. */
    public static ClockFragment getInstance() {
        return instance;
    }

    /** A named clock set to a time; it runs until stopped. */
    public static class Clock {
        public final String name;
        public final Date date;
        public volatile boolean running = true;

        public Clock(String name, Date date) {
            this.name = name;
            this.date = date;
        }

        public boolean isRunning() {
            return running;
        }

        public String timeText() {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
    }
}
