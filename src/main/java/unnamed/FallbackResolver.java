package unnamed;

/**
 * Resolves the flags that have no content URI. No source holds such flags, so every name resolves
 * to null and the flag keeps its fallback read or its default.
 */
public final class FallbackResolver implements Resolver {
    public static final FallbackResolver INSTANCE = new FallbackResolver();

    public static FallbackResolver getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object resolve(String path) {
        return null;
    }
}
