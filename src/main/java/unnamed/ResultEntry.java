package unnamed;

/** One segment (sentence) of a recognition's results. */
public interface ResultEntry {
}
