package unnamed;

/** Filters the results of a recognition. */
public interface ResultFilter {
}
