package unnamed;

/**
 * Each instance adds itself to appContext.componentCount when constructed. initialize succeeds at
 * most once.
 */
public abstract class LazyInitComponent extends PlaySessionHolder {
    public boolean initialized;

    public LazyInitComponent(final AppContext appContext) {
        super(appContext);
        this.appContext.componentCount++;
    }

    /**
     * Places this component in the initialized state.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else {
            // When skipped, initialized stays false, so a later initialize call is still allowed.
            if (!this.shouldSkipInit()) {
                appContext.onComponentInitialized();
                this.initialized = true;
            }
        }
    }

    /**
     * Returns true if initialization should be skipped (remaining in uninitialized state).
     */
    public abstract boolean shouldSkipInit();

    /**
     * Throws an exception if the component hasn't been initialized.
     */
    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
