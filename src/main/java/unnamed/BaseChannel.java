package unnamed;

/** A channel (Channel2 adds its listener and configuration). */
public interface BaseChannel {
}
