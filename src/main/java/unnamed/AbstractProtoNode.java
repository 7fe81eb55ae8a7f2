package unnamed;

/**
 * Adds nothing to Consumer (the byte string); it only gives subclasses a common type.
 */
public abstract class AbstractProtoNode extends Consumer {
}
