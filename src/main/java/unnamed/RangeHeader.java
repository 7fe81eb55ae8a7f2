/*
 * Header value whose getValue formats a RangeValue and whose setValue parses one.
 */
package unnamed;

import org.fourthline.cling.model.message.header.InvalidHeaderException;
import org.fourthline.cling.model.types.InvalidValueException;

public final class RangeHeader
	extends HeaderValue {

	@Override
	public final String getValue()
	{
		RangeValue range = (RangeValue) this.value;
		String string;
		// The prefix is start followed by "=", or empty when start is null. The text follows,
		// passed to ConfigAdapter.concat3 with a double-quote string on each side when
		// range.quoted is set.
		if (range.start != null)
		{
			string = range.start.concat("=");
		}
		else
		{
			string = "";
		}
		StringBuilder builder = ConfigAdapter.startBuilder(string);
		if (range.quoted)
		{
			string = ConfigAdapter.concat3(
				"\"", range.text, "\""
			);
		}
		else
		{
			string = range.text;
		}
		return builder.append(string).toString();
	}

	@Override
	public final void setValue(String string)
	{
		try
		{
			// On a parse failure the old value is kept, and the error is rethrown as
			// InvalidHeaderException with its message prefixed.
			this.value = RangeValue.parse(string);
		}
		catch (InvalidValueException error)
		{
			throw new InvalidHeaderException(
				"Invalid Range Header: " + error.getMessage()
			);
		}
	}
}
