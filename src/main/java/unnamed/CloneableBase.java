package unnamed;

/**
 * Joins Cloneable with MessageLiteOrBuilder and declares no members of its own.
 */
public abstract class CloneableBase implements Cloneable, MessageLiteOrBuilder {
}
