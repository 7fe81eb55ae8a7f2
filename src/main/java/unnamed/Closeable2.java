package unnamed;

/** A part of the speech session that is closed with it. */
public interface Closeable2 {
}
