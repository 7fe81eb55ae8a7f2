/*
 * Reads an error from a protocol message: the code from its "error" field and the text from its
 * "description" field, with a missing description returned as an empty string.
 */
package unnamed;

public final class ErrorMessage extends ProtocolBase implements ErrorEvent {

	public static final Logger4 LOGGER = kr2.a(ErrorMessage.class);

	public ErrorMessage(short command, byte[] payload) {
		super(command, payload);
	}

	@Override
	public int getErrorCode() {
		LOGGER.getClass();
		return o("error");
	}

	@Override
	public String getDescription() {
		LOGGER.getClass();
		String description = f("description");
		if (description != null) {
			return description;
		}
		return "";
	}

}
