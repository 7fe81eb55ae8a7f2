/*
 * Answers whether a class is a lite protobuf message by checking assignability to
 * GeneratedMessageLite, and fetches its message info from that type's default instance.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {

    public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

    @Override
    public final boolean isMessageType(final Class<?> type) {
        return GeneratedMessageLite.class.isAssignableFrom(type);
    }

    @Override
    public final Stateful messageInfoFor(final Class<?> type) {
        if (!GeneratedMessageLite.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Unsupported message type: ".concat(type.getName()));
        } else {
            try {
                // Calls j with 3 on the default instance and casts the result to Stateful. Any
                // exception, including a failed cast, is rethrown as a RuntimeException that keeps
                // the cause.
                return ((Stateful) GeneratedMessageLite.getDefaultInstance(type.asSubclass(GeneratedMessageLite.class)).j(3));
            } catch (final Exception e) {
                throw new RuntimeException("Unable to get message info for ".concat(type.getName()), e);
            }
        }
    }
}
