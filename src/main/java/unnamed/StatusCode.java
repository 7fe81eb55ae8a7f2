/*
 * Fixed set of shared StatusCode instances, each wrapping a short value through ShortValue.
 * Constants are told apart by identity or by value, depending on how ShortValue compares them.
 */
package unnamed;

public final class StatusCode extends ShortValue {
	/**
	 * Nine separate instances that all carry 0; whether they compare equal is decided by
	 * ShortValue, not here.
	 */
	public static final StatusCode ZERO_B = new StatusCode((short) 0);
	public static final StatusCode ZERO_C = new StatusCode((short) 0);
	public static final StatusCode ZERO_D = new StatusCode((short) 0);
	public static final StatusCode ZERO_E = new StatusCode((short) 0);
	public static final StatusCode ZERO_F = new StatusCode((short) 0);
	public static final StatusCode ZERO_G = new StatusCode((short) 0);
	public static final StatusCode ZERO_H = new StatusCode((short) 0);
	public static final StatusCode ZERO_I = new StatusCode((short) 0);
	public static final StatusCode ZERO_J = new StatusCode((short) 0);

	/**
	 * A contiguous run of fourteen values, 609 through 622, one constant each.
	 */
	public static final StatusCode CODE_609 = new StatusCode((short) 609);
	public static final StatusCode CODE_610 = new StatusCode((short) 610);
	public static final StatusCode CODE_611 = new StatusCode((short) 611);
	public static final StatusCode CODE_612 = new StatusCode((short) 612);
	public static final StatusCode CODE_613 = new StatusCode((short) 613);
	public static final StatusCode CODE_614 = new StatusCode((short) 614);
	public static final StatusCode CODE_615 = new StatusCode((short) 615);
	public static final StatusCode CODE_616 = new StatusCode((short) 616);
	public static final StatusCode CODE_617 = new StatusCode((short) 617);
	public static final StatusCode CODE_618 = new StatusCode((short) 618);
	public static final StatusCode CODE_619 = new StatusCode((short) 619);
	public static final StatusCode CODE_620 = new StatusCode((short) 620);
	public static final StatusCode CODE_621 = new StatusCode((short) 621);
	public static final StatusCode CODE_622 = new StatusCode((short) 622);
	/**
	 * Six further values, listed out of numeric order; all fit in a short, so the casts keep them
	 * unchanged.
	 */
	public static final StatusCode CODE_656 = new StatusCode((short) 656);
	public static final StatusCode CODE_262 = new StatusCode((short) 262);
	public static final StatusCode CODE_278 = new StatusCode((short) 278);
	public static final StatusCode CODE_360 = new StatusCode((short) 360);
	public static final StatusCode CODE_1034 = new StatusCode((short) 1034);
	public static final StatusCode CODE_1122 = new StatusCode((short) 1122);

	/**
	 * Small values 2 and 4 through 7, each as its own instance.
	 */
	public static final StatusCode CODE_2 = new StatusCode((short) 2);
	public static final StatusCode CODE_4 = new StatusCode((short) 4);
	public static final StatusCode CODE_5 = new StatusCode((short) 5);
	public static final StatusCode CODE_6 = new StatusCode((short) 6);
	public static final StatusCode CODE_7 = new StatusCode((short) 7);

	/**
	 * Passes the short straight to ShortValue with no range or duplicate check.
	 */
	public StatusCode(short value) {
		super(value);
	}

}
