package unnamed;

/**
 * A step of a speech controller's shutdown, run on its executor. Step 3 is the last: the controller
 * takes no more transactions and drops those still queued.
 */
public final class ShutdownStep implements Runnable {
    public final ShutdownOwner owner;
    public final int step;

    public ShutdownStep(ShutdownOwner owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 3) {
            owner.isShutdown = true;
            owner.queue.clear();
        }
    }
}
