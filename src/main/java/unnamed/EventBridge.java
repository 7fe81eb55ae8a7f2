package unnamed;

/**
 * The file store a CallbackHolder2 writes its log through; its callers read none of its members.
 */
public interface EventBridge {
}
