/*
 * Identifies a work item by its spec id plus a generation. Two ids are equal only when both parts
 * match, and hashCode mixes the same two fields, so equal ids hash alike as map or set keys.
 */
package unnamed;

/**
 * A work item's id: its work spec's id and the generation of that spec.
 */
public final class om2 {
    public final String workSpecId;
    public final int generation;

    public om2(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof om2)) {
            return false;
        }
        om2 id = (om2) other;
        return workSpecId.equals(id.workSpecId) && generation == id.generation;
    }

    @Override
    public int hashCode() {
        // Example: spec id "a" (hash 97) at generation 2 gives 97 * 31 + 2 = 3009.
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ")";
    }
}
