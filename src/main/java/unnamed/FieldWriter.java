package unnamed;

/** Writes a message's fields, each by its number, in the wire format (the schema's writer). */
public interface FieldWriter {
    void writeInt64(int fieldNumber, long value);

    void writeFixed64(int fieldNumber, long value);

    void writeFixed32(int fieldNumber, int value);

    void writeBytes(int fieldNumber, Consumer value);

    void writeStartGroup(int fieldNumber);

    void writeEndGroup(int fieldNumber);
}
