package unnamed;

/** One representation of an adaptation set (Airing) in ManifestSnapshot's DASH manifest copy. */
public abstract class MediaChunk {
}
