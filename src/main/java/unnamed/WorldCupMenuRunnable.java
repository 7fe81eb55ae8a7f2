package unnamed;

/**
 * Started on a new thread each time the World Cup menu resumes (its only caller). Its work is not in
 * the tree: it is handed only the menu fragment, whose layout has nothing but the five items and
 * whose one otherwise unread member is startDate (the tournament's first kick-off), and no view,
 * cache key, topic or call of it is named anywhere. So it only keeps its fragment and does nothing.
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
