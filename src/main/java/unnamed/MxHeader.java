package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;

public final class MxHeader extends HeaderValue {

	public static final int MIN_SECONDS = 0;

	/**
	 * Starts at the default of 3 seconds.
	 */
	public MxHeader() {
		a = 3;
	}

	@Override
	public String getHeaderValue() {
		return ((Integer) a).toString();
	}

	@Override
	public void setHeaderValue(String s) {
		int seconds;
		try {
			seconds = Integer.parseInt(s);
		}
		catch (Exception ex) {
			// Text that is not a number is rejected, while numbers out of range fall back
			// silently.
			throw new InvalidHeaderException("Can't parse MX seconds integer from: ".concat(s));
		}
		// Values outside 0..120 fall back to the default of 3 seconds.
		if (seconds < MIN_SECONDS || seconds > 120) {
			a = 3;
		} else {
			a = seconds;
		}
	}

	public MxHeader(int i) {
	}
}
