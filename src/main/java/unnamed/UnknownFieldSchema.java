/*
 * Adapts UnknownFieldSet, held as the unknownFields of a GeneratedMessageLite, to the
 * AbstractUnknownFieldSchema operations: sizing, merging, adding varints, freezing and writing.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSchema extends AbstractUnknownFieldSchema {
    @Override
    public final int getSerializedSize(Object obj) {
        return ((UnknownFieldSet) obj).getSerializedSize();
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object obj) {
        UnknownFieldSet fields = (UnknownFieldSet) obj;
        int size = fields.memoizedSerializedSize;
        // -1 marks a size not yet computed; the result is stored in memoizedSerializedSize and
        // reused on later calls.
        if (size == -1) {
            size = 0;
            for (int i = 0; i < fields.count; i++) {
                int tag = fields.tags[i];
                Consumer value = (Consumer) fields.objects[i];
                int itemTagSize = CodedOutput.computeUInt32SizeNoTag(8);
                int valueSize = value.size();
                // tag >>> 3 drops the wire-type bits to leave the field number.
                int numberSize = SizeMath.sumWithVarintSize(tag >>> 3, CodedOutput.computeUInt32SizeNoTag(16), itemTagSize + itemTagSize);
                int valueTagSize = CodedOutput.computeUInt32SizeNoTag(24);
                // Each entry adds a varint length prefix, the value bytes and the size of tag 24;
                // a 10-byte value adds 1 + 10 + 1 plus numberSize.
                size += CodedOutput.computeUInt32SizeNoTag(valueSize) + valueSize + valueTagSize + numberSize;
            }
            fields.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final UnknownFieldSet getFromMessage(Object obj) {
        return ((GeneratedMessageLite) obj).unknownFields;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        UnknownFieldSet defaultInstance = UnknownFieldSet.DEFAULT_INSTANCE;
        UnknownFieldSet other = (UnknownFieldSet) obj2;
        // When other equals DEFAULT_INSTANCE the first object itself is returned, with no copy.
        if (other.equals(defaultInstance)) {
            return obj;
        }
        UnknownFieldSet message = (UnknownFieldSet) obj;
        // Both inputs are left unchanged: counts 2 and 3 give a new set of 5, with other's entries
        // at indices 2 to 4.
        int size = message.count + other.count;
        int[] tags = Arrays.copyOf(message.tags, size);
        System.arraycopy(other.tags, 0, tags, message.count, other.count);
        Object[] objects = Arrays.copyOf(message.objects, size);
        System.arraycopy(other.objects, 0, objects, message.count, other.count);
        return new UnknownFieldSet(size, tags, objects, true);
    }

    @Override
    public final UnknownFieldSet newBuilder() {
        return UnknownFieldSet.newInstance();
    }

    /**
     * Shifting left by 3 puts the field number above wire type 0, the varint type; field 5 becomes
     * tag 40.
     */
    @Override
    public final void addVarint(int i, long j, Object obj) {
        ((UnknownFieldSet) obj).storeField(i << 3, Long.valueOf(j));
    }

    @Override
    public final void makeImmutable(Object obj) {
        ((GeneratedMessageLite) obj).unknownFields.isMutable = false;
    }

    @Override
    public final void setToMessage(Object obj, Object obj2) {
        ((GeneratedMessageLite) obj).unknownFields = (UnknownFieldSet) obj2;
    }

    @Override
    public final void writeTo(Object obj, FieldWriter writer) {
        ((UnknownFieldSet) obj).writeTo(writer);
    }
}
