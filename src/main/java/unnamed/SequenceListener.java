package unnamed;

/**
 * Told of the events of a subscription, in sequence (SequenceNode's listener).
 */
public interface SequenceListener {
}
