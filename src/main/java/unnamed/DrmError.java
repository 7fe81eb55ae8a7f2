package unnamed;

/**
 * A DRM failure: the SDK's status code and the text shown to the user.
 */
public class DrmError extends Exception {
    public final int code;
    public final String message;

    public DrmError(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
