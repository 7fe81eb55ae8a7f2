package unnamed;

/** What a place stands for when it is asked for (DefaultPlaceholder). */
public interface PlaceRequest {
}
