package unnamed;

/**
 * Value type whose {@link #maxValue()} is 2.
 */
public final class ConstantTwoType extends BoundedLongValue {
    public ConstantTwoType(final String key) {
        super(key);
    }

    @Override
    public final int maxValue() {
        // The bound is 2 whatever key was passed to the constructor.
        return 2;
    }
}
