package unnamed;

/** A part of the measurement runtime: the AppContext it belongs to. */
public class PlaySessionHolder {
    public final AppContext appContext;

    public PlaySessionHolder(AppContext appContext) {
        this.appContext = appContext;
    }
}
