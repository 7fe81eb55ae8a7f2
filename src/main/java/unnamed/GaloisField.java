package unnamed;

public final class GaloisField {

  /**
   * Same size as FIELD_256 but a different polynomial and generator base 0.
   */
  public static final GaloisField FIELD_256_ALT = new GaloisField(0x11d, 256, 0);
  public static final GaloisField FIELD_256 = new GaloisField(0x12d, 256, 1);
  public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);
  public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);
  public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);
  public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);
  public static final GaloisField DEFAULT_FIELD = FIELD_256;
  public static final GaloisField SMALL_FIELD = FIELD_64;

  public final int size;
  public final int primitive;
  public final int generatorBase;
  public final k5 zeroPoly;
  public final k5 onePoly;
  public final int[] expTable;
  public final int[] logTable;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitive irreducible polynomial whose coefficients are represented by
   *  the bits of an int, where the least-significant bit represents the constant
   *  coefficient
   * @param size the size of the field
   * @param b the generator base
   */
  public GaloisField(int primitive, int size, int b) {
    this.primitive = primitive;
    this.size = size;
    this.generatorBase = b;

    // Builds exp and log tables for all field elements.
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // we're assuming the generator alpha is 2
      // On overflow, reduce by the primitive polynomial; in GF(16) with 0x13, 8<<1=16, 16^0x13=3,
      // so expTable[4]=3.
      if (x >= size) {
        x ^= primitive;
        x &= size-1;
      }
    }
    // Stops at size-2 because expTable[size-1] wraps back to 1 and would overwrite logTable[1]=0.
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zeroPoly = new k5(this, new int[]{0});
    onePoly = new k5(this, new int[]{1});
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  public final k5 buildPoly(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zeroPoly;
    }
    // coefficients[0] holds the x^degree term; the lower terms stay zero.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new k5(this, coefficients);
  }

  /**
   * @return multiplicative inverse of a
   */
  public final int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // alpha^(size-1) is 1, so the inverse has exponent size-1-log(a); zero has no inverse.
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo size-1, the order of the multiplicative group.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }

}
