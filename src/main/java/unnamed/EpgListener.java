package unnamed;

/**
 * The owner of an EPGView, told of its touches and scrolls. EPGView works with it as the
 * EpgFragment it is (search field, action bar, paging, dialogs).
 */
public interface EpgListener {
}
