package unnamed;

/** Turns content into other content (IdentityTransformer hands it back as it is). */
public interface ContentTransformer {
    TransformableContent apply(TransformableContent content);
}
