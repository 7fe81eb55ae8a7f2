package unnamed;

/** SettingsCache's instances, one per content URI. */
public final class InstanceMap extends UriInstanceMap {
}
