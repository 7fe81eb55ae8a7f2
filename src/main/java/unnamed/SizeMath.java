package unnamed;

/** Size sums of the wire format. */
public final class SizeMath {
    private SizeMath() {
    }

    /** The varint size of value plus the two sizes given. */
    public static int sumWithVarintSize(int value, int size, int otherSize) {
        return CodedOutput.computeUInt32SizeNoTag(value) + size + otherSize;
    }
}
