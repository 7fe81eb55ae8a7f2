package unnamed;

/**
 * Optional value (the Optional copy; PresentOptional is the present case): b() tells whether a
 * value is held, a() returns it.
 */
public abstract class ag3 {
    public abstract Object a();

    public abstract boolean b();
}
