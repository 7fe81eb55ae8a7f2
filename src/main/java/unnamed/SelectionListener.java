package unnamed;

/** Base listener type of PlaylistListener2; declares no callbacks of its own. */
public interface SelectionListener {
}
