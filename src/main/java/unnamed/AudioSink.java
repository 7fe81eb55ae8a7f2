package unnamed;

/**
 * Where a speech task records its audio.
 */
public interface AudioSink {
}
