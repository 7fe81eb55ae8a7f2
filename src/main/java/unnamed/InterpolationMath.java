package unnamed;

/**
 * Interpolation arithmetic of the shape copies.
 */
public final class InterpolationMath {
    private InterpolationMath() {
    }

    /**
     * (whole - fraction) * from + to: with whole 1 and to already scaled by the fraction, the
     * linear blend from "from" towards "to".
     */
    public static float lerp(float whole, float fraction, float from, float to) {
        return (whole - fraction) * from + to;
    }
}
