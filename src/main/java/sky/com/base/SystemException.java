package sky.com.base;

public class SystemException extends Exception {

    public final int messageRes;

    public SystemException(int messageResourceId) {
        messageRes = messageResourceId;
    }

    /**
     * Returns null when messageRes is zero or negative, or when the lookup throws.
     */
    public String resolveMessage(androidx.fragment.app.FragmentActivity context) {
        String message = null;
        try {
            if (messageRes > 0)
                message = context.getString(messageRes);
        }
        catch (Exception ex) {
        }
        return message;
    }
}
