package unnamed;

/**
 * How the message schema reads, merges, sizes and writes the fields a message didn't know
 * (UnknownFieldSchema keeps them in an UnknownFieldSet).
 */
public abstract class AbstractUnknownFieldSchema {
    public abstract int getSerializedSize(Object fields);

    public abstract int getSerializedSizeAsMessageSet(Object fields);

    public abstract Object getFromMessage(Object message);

    public abstract Object merge(Object fields, Object other);

    public abstract Object newBuilder();

    public abstract void addVarint(int fieldNumber, long value, Object fields);

    public abstract void makeImmutable(Object message);

    public abstract void setToMessage(Object message, Object fields);

    public abstract void writeTo(Object fields, FieldWriter writer);
}
