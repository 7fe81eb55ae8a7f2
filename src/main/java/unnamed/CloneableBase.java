package unnamed;

/**
 * Joins Cloneable with ProtoMessage and declares no members of its own.
 */
public abstract class CloneableBase implements Cloneable, ProtoMessage {
}
