/*
 * Abstract holder of an int bit set: addFlags ORs bits in; hasFlags needs every mask bit set.
 */
package unnamed;

public abstract class BitFlags {
    public int flags;

    public BitFlags() {
        this.flags = 1;
    }

    public void addFlags(int n) {
        this.flags = (n | this.flags);
    }

    public boolean hasFlags(int n) {
        // An empty mask (0) always passes, since flags & 0 equals 0.
        return (flags & n) == n;
    }

    public BitFlags(int n) {
        this.flags = n;
    }

    /**
     * Leaves flags at 0, unlike the no-arg constructor, which starts at 1.
     */
    public BitFlags(int i, int j) {}
}
