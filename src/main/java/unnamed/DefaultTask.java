package unnamed;

import java.util.ArrayList;

/**
 * Runs the actions queued for one command transaction; once stopped or cancelled it takes no
 * more.
 */
public final class DefaultTask {
    public final Object context;
    public final boolean flag;
    public final CommandTransaction transaction;
    public final ArrayList actions = new ArrayList();
    public boolean stopped;

    public DefaultTask(Object context, boolean flag, CommandTransaction transaction) {
        this.context = context;
        this.flag = flag;
        this.transaction = transaction;
    }

    public final void enqueue(Object action) {
        if (!stopped) {
            actions.add(action);
        }
    }

    public final void stop() {
        stopped = true;
    }

    public final void cancel() {
        stopped = true;
        actions.clear();
    }
}
