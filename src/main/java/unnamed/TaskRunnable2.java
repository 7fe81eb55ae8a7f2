/*
 * A runnable carrying a kind code and two untyped operands. Kind 0 deletes the topic named by
 * second through the channelDao of first, a NotificationStore, and swallows any exception. Other
 * kinds do nothing.
 */
package unnamed;

/**
 * The work done depends on kind: 0 deletes.
 */
public final class TaskRunnable2 implements Runnable {

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                try {
                    ((NotificationDao) ((NotificationStore) first).channelDao).deleteTopic((String)second);
                } catch (Exception e) {

                }
            break;
        }
    }

    public final int kind;

    public final Object first;

    public final Object second;

    public TaskRunnable2 (int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Swaps the operands, so the first argument is stored as second. The boolean only sets this
     * overload apart.
     */
    public TaskRunnable2 (Object first, Object second, int kind, boolean none) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }
}
