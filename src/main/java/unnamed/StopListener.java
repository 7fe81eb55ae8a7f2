package unnamed;

/** What a recorder stops once its source has closed. */
public interface StopListener {
    void stop();
}
