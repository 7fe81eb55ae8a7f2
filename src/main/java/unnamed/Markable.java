package unnamed;

/** Marker type that Marker implements; declares no members. */
public interface Markable {
}
