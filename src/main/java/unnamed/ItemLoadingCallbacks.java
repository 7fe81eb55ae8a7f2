package unnamed;

/**
 * Browser callbacks that also load a single item (MediaItemLoader's onLoadItem).
 */
public interface ItemLoadingCallbacks extends BrowserServiceCallbacks {
    void loadItem(ItemResultWrapper result);
}
