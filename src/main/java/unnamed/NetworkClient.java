package unnamed;

/**
 * The app's network client, one of the parts AppComponents hands out; its callers read none of its members.
 */
public interface NetworkClient {
}
