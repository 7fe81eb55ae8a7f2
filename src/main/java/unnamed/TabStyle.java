package unnamed;

/**
 * A tab's style, as a TabInfo holds it.
 */
public class TabStyle {
}
