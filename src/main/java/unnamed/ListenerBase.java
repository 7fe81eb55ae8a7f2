package unnamed;

/** Base listener type of EventListener3; declares no callbacks of its own. */
public interface ListenerBase {
}
