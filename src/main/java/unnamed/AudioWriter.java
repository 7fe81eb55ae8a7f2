package unnamed;

/** The speech SDK's controller of a query that writes its audio. */
public class AudioWriter {
}
