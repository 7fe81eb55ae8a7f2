/*
 * Flag whose parseValue turns a string into a Long, or into null when the text is not a valid
 * long.
 */
package unnamed;

import javax.annotation.Nullable;

public final class LongParser extends PhenotypeFlag {

	@Override
	@Nullable
	public final Object parseValue(Object value) {
		Long flag = null;
		try {
			// A non-String value throws ClassCastException here, while null text throws
			// NumberFormatException and yields null. Example: "42" gives 42L and "4.2" gives null.
			long longValue = Long.parseLong((String) value);
			flag = Long.valueOf(longValue);
		} catch (NumberFormatException error) {
			settings.getClass();
			String text = (String) value;
			flag = null;
		}
		return flag;
	}
	public LongParser(FlagFactory data, String key, Object defaultValue) {
		super(data, key, defaultValue);
	}
}
