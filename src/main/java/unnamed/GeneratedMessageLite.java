package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf copy's lite messages (also named ti3 and LiteMessage): each message answers
 * the runtime's requests through dynamicMethod (1 its initialized byte, 3 its message info, 4 a new
 * instance, 5 a builder, 6 its default instance) and registers its default instance.
 */
public abstract class GeneratedMessageLite implements MessageLiteDefault {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    /** The fields read that the message didn't know. */
    public UnknownFieldSet unknownFields = UnknownFieldSet.DEFAULT_INSTANCE;

    public abstract Object dynamicMethod(int method);

    public static void registerDefaultInstance(Class<?> type, GeneratedMessageLite defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** The registered default instance; the class is initialized first, which registers it. */
    public static <T extends GeneratedMessageLite> T getDefaultInstance(Class<T> type) {
        GeneratedMessageLite instance = defaultInstances.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = defaultInstances.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return type.cast(instance);
    }
}
