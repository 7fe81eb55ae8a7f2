package unnamed;

/**
 * A tab's view, as a TabInfo holds it.
 */
public class TabView {
}
