package unnamed;

/**
 * The protocol that ProtocolFactory creates for a message.
 */
public interface SendProtocol {
}
