/*
 * A Runnable that keeps the PdxOwner it was built with in a public field.
 */
package unnamed;

public final class ReferenceCheckTask implements Runnable {
    public final PdxOwner owner;

    public ReferenceCheckTask(PdxOwner owner, AudioChunk2 audioChunk2) {
        this.owner = owner;
    }

    @Override
    public final void run() {
    }
}
