package unnamed;

/**
 * The app's stored preferences, one of the parts AppComponents hands out; its callers read none of its members.
 */
public abstract class Preferences {
}
