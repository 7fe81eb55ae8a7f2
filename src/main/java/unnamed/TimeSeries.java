package unnamed;

/**
 * Spans come from peek and merge; elapsed time is in milliseconds.
 */
public interface TimeSeries {
    TimeSpan peek();

    TimeSpan merge(TimeSpan other);

    long elapsedMillis();
}
