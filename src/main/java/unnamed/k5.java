package unnamed;

/**
 * Polynomial whose coefficients are elements of a GaloisField, highest degree first (the role of
 * zxing's package-private GenericGFPoly).
 */
public final class k5 {
  public final GaloisField field;
  public final int[] coefficients;

  public k5(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    // Leading zero terms are dropped; "0" stays as the single coefficient 0.
    int firstNonZero = 0;
    while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
      firstNonZero++;
    }
    this.coefficients = java.util.Arrays.copyOfRange(coefficients, firstNonZero, coefficients.length);
  }
}
