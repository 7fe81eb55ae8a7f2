package unnamed;

/**
 * A protocol that ProtocolFactory creates for a message.
 */
public interface HeaderSupportProtocol {
}
