package unnamed;

/**
 * WorkManager's logger under the name the work copies use: the tag prefix and the logger in use.
 */
public final class WorkLogger {
    public final androidx.work.Logger logger;

    private WorkLogger(androidx.work.Logger logger) {
        this.logger = logger;
    }

    public static String makeTag(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }

    public static WorkLogger get() {
        return new WorkLogger(androidx.work.Logger.get());
    }
}
