package sky.com.base;

public class SystemException extends Exception {

    public final int messageRes;

    public SystemException(int messageResourceId) {
        messageRes = messageResourceId;
    }

    /** A refusal in the answer's own words (getMessage). */
    public SystemException(String message) {
        super(message);
        messageRes = 0;
    }

    /**
     * Returns getMessage() (null for a resource one) when messageRes is zero or negative, or when the lookup throws.
     */
    public String resolveMessage(androidx.fragment.app.FragmentActivity context) {
        String message = getMessage();
        try {
            if (messageRes > 0)
                message = context.getString(messageRes);
        }
        catch (Exception ex) {
        }
        return message;
    }
}
