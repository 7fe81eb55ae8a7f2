package unnamed;

/**
 * The browser callbacks that MediaItemLoader is built with.
 */
public interface BrowserServiceCallbacks extends tz0 {
}
