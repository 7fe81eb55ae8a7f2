package unnamed;

/** Base listener type of ViewLayoutListener; declares no callbacks of its own. */
public interface LayoutListenerBase {
}
