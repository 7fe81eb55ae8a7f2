package unnamed;

/**
 * Operations on messages passed as plain Object: building, parsing, writing, merging, equality,
 * hashing and size.
 */
public interface MessageSchema
{
    void writeTo(final Object message, final androidx.datastore.preferences.protobuf.k0 output);

    void mergeFrom(final Object message, final androidx.datastore.preferences.protobuf.c0 input, final androidx.datastore.preferences.protobuf.i extensions);

    Object newInstance();

    void merge(final Object message, final Object other);

    boolean isEqual(final Object message, final Object other);

    int computeSerializedSize(final Object message);

    int computeHashCode(final Object message);

    void makeImmutable(final Object message);

    boolean isInitialized(final Object message);
}
