/*
 * Collects unrecognised fields in two parallel arrays, tags and objects, which storeField fills in
 * arrival order up to count. getSerializedSize adds up each entry's encoded length by wire type
 * and keeps the first total, and writeTo emits the entries in that same order through a
 * FieldWriter. A tag is the field number shifted left three bits plus the wire type, so field 5 as
 * a varint is tag 40.
 */
package unnamed;

import java.util.Arrays;

/**
 * The fields a message didn't know, as read: each tag (field number and wire type) with its value
 * (Long for varint and fixed64, Integer for fixed32, Consumer bytes, a nested UnknownFieldSet for a
 * group).
 */
public final class UnknownFieldSet {
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);

    public int count;
    public int[] tags;
    public Object[] objects;
    /**
     * -1 means not yet computed; getSerializedSize stores its total here.
     */
    public int memoizedSerializedSize = -1;
    public boolean isMutable;

    public UnknownFieldSet(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public void storeField(int tag, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        if (count == tags.length) {
            // Arrays from newInstance start at 8 and double when full: at count 8 they grow to 16,
            // then to 32; arrays shorter than 4 go straight to 8.
            int capacity = count < 4 ? 8 : count * 2;
            tags = Arrays.copyOf(tags, capacity);
            objects = Arrays.copyOf(objects, capacity);
        }
        tags[count] = tag;
        objects[count] = value;
        count++;
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            int number = tag >>> 3;
            // The tag is rebuilt with wire type 0, which gives the same varint length because only
            // the low three bits differ.
            int tagSize = CodedOutput.computeUInt32SizeNoTag(number << 3);
            switch (tag & 7) {
                case 0:
                    size += tagSize + CodedOutput.computeUInt64SizeNoTag((Long) objects[i]);
                    break;
                case 1:
                    size += tagSize + 8;
                    break;
                case 2:
                    int length = ((Consumer) objects[i]).size();
                    // A length-delimited entry is the tag, a varint length, then the bytes: field
                    // 2 with 3 bytes takes 1 + 1 + 3 = 5.
                    size += tagSize + CodedOutput.computeUInt32SizeNoTag(length) + length;
                    break;
                case 3:
                    // A group counts its start and end tags, which are the same size, around the
                    // nested set's own size.
                    size += tagSize * 2 + ((UnknownFieldSet) objects[i]).getSerializedSize();
                    break;
                case 5:
                    size += tagSize + 4;
                    break;
                default:
                    throw new IllegalStateException("Invalid wire type " + (tag & 7));
            }
        }
        memoizedSerializedSize = size;
        return size;
    }

    public void writeTo(FieldWriter writer) {
        for (int i = 0; i < count; i++) {
            int number = tags[i] >>> 3;
            switch (tags[i] & 7) {
                case 0:
                    writer.writeInt64(number, (Long) objects[i]);
                    break;
                case 1:
                    writer.writeFixed64(number, (Long) objects[i]);
                    break;
                case 2:
                    writer.writeBytes(number, (Consumer) objects[i]);
                    break;
                case 3:
                    writer.writeStartGroup(number);
                    ((UnknownFieldSet) objects[i]).writeTo(writer);
                    writer.writeEndGroup(number);
                    break;
                case 5:
                    writer.writeFixed32(number, (Integer) objects[i]);
                    break;
                default:
                    throw new IllegalStateException("Invalid wire type " + (tags[i] & 7));
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet set = (UnknownFieldSet) other;
        // Only the first count entries are compared, so spare capacity and stale slots don't
        // matter; deepEquals compares nested sets by their content.
        return count == set.count && Arrays.equals(Arrays.copyOf(tags, count), Arrays.copyOf(set.tags, count))
                && Arrays.deepEquals(Arrays.copyOf(objects, count), Arrays.copyOf(set.objects, count));
    }

    @Override
    public int hashCode() {
        // Trimmed to count like equals, so equal sets hash alike.
        return 31 * Arrays.hashCode(Arrays.copyOf(tags, count)) + Arrays.deepHashCode(Arrays.copyOf(objects, count));
    }
}
