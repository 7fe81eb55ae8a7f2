package unnamed;

/**
 * Started on a new thread each time the World Cup menu resumes. Nothing in the tree says what work
 * it did, so it only keeps its fragment and does nothing.
 */
public final class WorldCupMenuRunnable implements Runnable {
    public final WorldCupMenuFragment fragment;

    public WorldCupMenuRunnable(WorldCupMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
    }
}
