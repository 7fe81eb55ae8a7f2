/*
 * Stateless key filter, shared through INSTANCE. accepts returns true exactly for 0 through 4 and
 * false for anything else, negatives included.
 */
package unnamed;

/**
 * Accepts the values 0 to 4.
 */
public final class RangeChecker implements KeyFilter {

    public static final RangeChecker INSTANCE = new RangeChecker();

    @Override
    public final boolean accepts(int value) {
        return value == 0 ||
                value == 1 ||
                value == 2 ||
                value == 3 ||
                value == 4;
    }
}
