package unnamed;

/** Reads a message's fields in the wire format (the schema's reader, MessageSchema.mergeFrom's input). */
public interface FieldReader {
}
