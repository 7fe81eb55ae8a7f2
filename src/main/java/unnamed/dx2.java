package unnamed;

/**
 * The speech SDK's recorder under its R8 name: active (k) until stopped; its stop step (k()) runs
 * through its handler (a_4), after which it is stopped (j) and no longer recording (i). h is told
 * of it.
 */
public abstract class dx2 {
    public interface a {
    }

    /** Runs a recorder's steps in order. */
    public interface Handler {
        void a(Runnable step);
    }

    public boolean k;
    public boolean j;
    public boolean i;
    public a h;
    public final Handler a_4;

    public dx2(Handler handler) {
        this.a_4 = handler;
    }

    /** Stops capturing audio. */
    public abstract void k();
}
