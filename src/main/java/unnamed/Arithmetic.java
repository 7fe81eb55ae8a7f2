package unnamed;

/** Capacity arithmetic of the protobuf copy's array lists. */
public final class Arithmetic {
    private Arithmetic() {
    }

    /** value * mul / div + add: a full list of size n grows to n * 3 / 2 + 1. */
    public static int mulDivAdd(int value, int mul, int div, int add) {
        return value * mul / div + add;
    }
}
