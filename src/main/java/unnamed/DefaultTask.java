package unnamed;

import java.util.ArrayList;

/**
 * The command task of one transaction: runs the actions submitted to it in its own turn; once
 * stopped or cancelled it takes no more. Subclasses start their request and prepare the context.
 */
public class DefaultTask {
    public final CommandContext commandContext;
    public final boolean flag;
    public final CommandTransaction handle;
    public final ArrayList actions = new ArrayList();
    public boolean stopped;

    public DefaultTask(CommandContext commandContext, boolean flag, CommandTransaction handle) {
        this.commandContext = commandContext;
        this.flag = flag;
        this.handle = handle;
    }

    public final void enqueue(Object action) {
        if (!stopped) {
            actions.add(action);
        }
    }

    /** The command task's callers' name for enqueue. */
    public final void submit(Object action) {
        enqueue(action);
    }

    /** Starts the task's request; the base has none. */
    public void startRequest() {
    }

    /** Prepares the task's context before its request; the base needs nothing. */
    public void prepare() {
    }

    public final void stop() {
        stopped = true;
    }

    public final void cancel() {
        stopped = true;
        actions.clear();
    }
}
