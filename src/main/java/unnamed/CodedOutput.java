package unnamed;

/** Sizes in the wire format. */
public final class CodedOutput {
    private CodedOutput() {
    }

    /** Bytes of value as an unsigned varint: 1 below 128, up to 5. */
    public static int computeUInt32SizeNoTag(int value) {
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }

    public static int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
