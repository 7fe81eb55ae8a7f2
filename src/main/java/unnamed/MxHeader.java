/*
 * Holds an MX header value in seconds, parsed from text, with a default of 3 and an accepted range
 * of 0 to 120.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

public final class MxHeader extends HeaderValue {

	public static final int MIN_SECONDS = 0;

	public MxHeader() {
		value = 3;
	}

	@Override
	public String getValue() {
		return ((Integer) value).toString();
	}

	@Override
	public void setValue(String s) {
		int seconds;
		try {
			seconds = Integer.parseInt(s);
		}
		catch (Exception ex) {
			// A null s also fails the parse, and concat then throws NullPointerException in its
			// place.
			throw new InvalidHeaderException("Can't parse MX seconds integer from: ".concat(s));
		}
		// Values outside 0..120 fall back to the default of 3 seconds.
		if (seconds < MIN_SECONDS || seconds > 120) {
			value = 3;
		} else {
			value = seconds;
		}
	}

	public MxHeader(int i) {
	}
}
