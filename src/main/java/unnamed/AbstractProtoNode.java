package unnamed;

/**
 * Adds nothing to AbstractNode; it only gives subclasses a common type.
 */
public abstract class AbstractProtoNode extends AbstractNode {
}
