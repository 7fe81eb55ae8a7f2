/*
 * Holds a fixed grid position and derives a combined index from gridIndex and slotIndex.
 */
package unnamed;

public final class SlotPosition {
    public int lastIndex = -1;
    public final int row;
    public final int col;
    public final int gridIndex;
    public final int slotIndex;

    public SlotPosition(int row, int col, int slotIndex, int gridIndex) {
        this.row = row;
        this.col = col;
        this.gridIndex = gridIndex;
        this.slotIndex = slotIndex;
    }

    public final boolean matchesSlot(int index) {
        if (index != -1) {
            int i = index % 3;
            // Example: index 4 gives 4 % 3 = 1, which matches only gridIndex 3; -1 never matches.
            return this.gridIndex == 3 * i;
        } else {
            return false;
        }
    }

    public final void computeIndex() {
        // Integer division: gridIndex 7 and slotIndex 65 give 2 + 2 * 3 = 8.
        this.lastIndex = this.gridIndex / 3 + this.slotIndex / 30 * 3;
    }

    @Override
    public final String toString() {
        return this.lastIndex + "|" + this.slotIndex;
    }
}
