package unnamed;

/**
 * The app's record store, one of the parts AppComponents hands out; its callers read none of its members.
 */
public interface RecordStore {
}
