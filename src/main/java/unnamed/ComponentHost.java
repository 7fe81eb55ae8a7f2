package unnamed;

/**
 * The measurement service's parts: its runtime and local database. Its calls are refused until it
 * is initialized.
 */
public class ComponentHost {
    public final AppContext appContext;
    public final LocalDatabase database = new LocalDatabase();
    public boolean initialized;

    public ComponentHost(AppContext appContext) {
        this.appContext = appContext;
    }

    public final void initialize() {
        initialized = true;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /** Fails when a part of the service was not made. */
    public static void checkRegistered(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }
}
