package unnamed;

/** The platform a speech connection runs on: the app's context. */
public final class PlatformAdapter {
    public final ContextOem context;

    public PlatformAdapter(ContextOem context) {
        this.context = context;
    }
}
