package unnamed;

public final class PresentValue extends OptionalValue {
    public final Object value;

    public PresentValue(Object value) {
        Preconditions.checkNotNull(value, "value");
        this.value = value;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }
}
