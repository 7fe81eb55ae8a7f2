package unnamed;

/** A value that may be absent (AbsentValue) or present (PresentValue). */
public abstract class OptionalValue {
    public abstract boolean isPresent();

    public abstract Object get();
}
