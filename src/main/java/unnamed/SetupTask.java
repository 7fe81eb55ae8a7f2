package unnamed;

/** A command task's first action: set up its context (with the task's flag). */
public final class SetupTask {
    public final CommandContext context;
    public final boolean flag;

    public SetupTask(CommandContext context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }
}
