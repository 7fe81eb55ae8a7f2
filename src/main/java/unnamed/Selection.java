package unnamed;

/** The current selection a SelectionProvider hands out; the copies use no member of it. */
public interface Selection {
}
