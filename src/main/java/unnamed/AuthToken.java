package unnamed;

import java.util.regex.Pattern;

/**
 * A queued topic operation (subscribe or unsubscribe to a topic) as TokenStore keeps it: value is the
 * form stored in the topic operation queue, the operation and the topic joined by '!'.
 */
public final class AuthToken {
    /** What a topic name may hold. */
    public static final Pattern pattern = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String operation;
    public final String topic;
    public final String value;

    public AuthToken(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.value = operation + "!" + topic;
    }
}
