/*
 * Type-specific operations on messages passed as plain Object: creation, parsing with extensions,
 * serialization and sizing, merging, equality, hashing, freezing, and the initialization check.
 */
package unnamed;

public interface MessageSchema
{
    void writeTo(final Object message, final FieldWriter output);

    void mergeFrom(final Object message, final FieldReader input, final ResultCache extensions);

    Object newInstance();

    void merge(final Object message, final Object other);

    boolean isEqual(final Object message, final Object other);

    int computeSerializedSize(final Object message);

    int computeHashCode(final Object message);

    void makeImmutable(final Object message);

    boolean isInitialized(final Object message);
}
