package unnamed;

/**
 * What a ResourceResolver returns for a name; its callers read none of its members.
 */
public interface ResourceHandle {
}
