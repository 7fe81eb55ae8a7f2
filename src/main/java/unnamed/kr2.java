package unnamed;

/**
 * The speech SDK's logger factory under its R8 name.
 */
public final class kr2 {
    public static Logger4 a(Class<?> cls) {
        return new Logger4(cls.getSimpleName());
    }
}
