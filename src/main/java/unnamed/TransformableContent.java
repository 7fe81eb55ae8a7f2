package unnamed;

/** Content that a ContentTransformer takes and gives. */
public interface TransformableContent {
}
