package unnamed;

/** A part of the measurement service that works on its worker thread. */
public class TrackerBase extends LazyInitComponent {
    public final TrackerContext service;

    public TrackerBase(TrackerContext service) {
        super(service.appContext);
        this.service = service;
    }

    @Override
    public boolean shouldSkipInit() {
        return false;
    }

    /** Throws unless called on the service's worker thread. */
    public final void checkState() {
        appContext.store.flush();
    }
}
