/*
 * Builds and caches one MessageSchema per message class. schemaFor first checks a concurrent
 * cache, then checks the class against n and d0.a. It reads the class's MessageInfo and picks
 * schema parts from whether the info is a message set, whether the class is assignable to n, and
 * the syntax value. Finally it publishes the result with putIfAbsent, so concurrent callers agree
 * on one instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    /**
     * Shared instance; the public constructor still allows separate registries with their own
     * caches.
     */
    public static final SchemaRegistry DEFAULT = new SchemaRegistry();

    public final SchemaFactory schemaFactory;

    /**
     * Keyed by message class and safe for concurrent schemaFor calls.
     */
    public final ConcurrentHashMap<Class<?>, MessageSchema> schemaCache = new ConcurrentHashMap<>();

    public SchemaRegistry() {
        this.schemaFactory = new SchemaFactory();
    }

    public final <T> MessageSchema schemaFor(Class<T> messageType) {
        androidx.datastore.preferences.protobuf.p.a(messageType, "messageType");
        // Fast path: a cached schema is returned without rebuilding.
        MessageSchema schema = schemaCache.get(messageType);
        if (schema != null) {
            return schema;
        }
        // The class is rejected only when it is assignable neither to n nor to a non-null d0.a; if
        // d0.a is null the check is skipped.
        if (!androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(messageType)) {
            Class generatedMessageClass = androidx.datastore.preferences.protobuf.d0.a;
            if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
        MessageInfo messageInfo = schemaFactory.infoFactory.messageInfoFor(messageType);
        // Message-set classes get an a0 built from an unknown-field schema, an extension schema
        // and the default instance, instead of a z.x schema.
        if (messageInfo.isMessageSet()) {
            if (androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(messageType)) {
                androidx.datastore.preferences.protobuf.i0 unknownFieldSchema = androidx.datastore.preferences.protobuf.d0.d;
                androidx.datastore.preferences.protobuf.k extensionSchema = ExtensionSchemas.LITE;
                MessageLite defaultInstance = messageInfo.getDefaultInstance();
                schema = new androidx.datastore.preferences.protobuf.a0(unknownFieldSchema, extensionSchema, defaultInstance);
            } else {
                androidx.datastore.preferences.protobuf.g0 unknownFieldSchema = androidx.datastore.preferences.protobuf.d0.b;
                androidx.datastore.preferences.protobuf.j extensionSchema = ExtensionSchemas.FULL;
                // Without the FULL extension schema, construction stops here with
                // IllegalStateException rather than building a partial schema.
                if (extensionSchema == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                MessageLite defaultInstance = messageInfo.getDefaultInstance();
                schema = new androidx.datastore.preferences.protobuf.a0(unknownFieldSchema, extensionSchema, defaultInstance);
            }
        } else if (androidx.datastore.preferences.protobuf.n.class.isAssignableFrom(messageType)) {
            // Syntax 1 messages get an extension schema, the others none
            if (messageInfo.getSyntax() == 1) {
                schema = androidx.datastore.preferences.protobuf.z.x(messageInfo, NewInstanceSchemas.LITE,
                        androidx.datastore.preferences.protobuf.s.b, androidx.datastore.preferences.protobuf.d0.d,
                        ExtensionSchemas.LITE, MapFieldSchemas.LITE);
            } else {
                schema = androidx.datastore.preferences.protobuf.z.x(messageInfo, NewInstanceSchemas.LITE,
                        androidx.datastore.preferences.protobuf.s.b, androidx.datastore.preferences.protobuf.d0.d,
                        null, MapFieldSchemas.LITE);
            }
        } else if (messageInfo.getSyntax() == 1) {
            androidx.datastore.preferences.protobuf.g0 unknownFieldSchema = androidx.datastore.preferences.protobuf.d0.b;
            androidx.datastore.preferences.protobuf.j extensionSchema = ExtensionSchemas.FULL;
            if (extensionSchema == null) {
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            schema = androidx.datastore.preferences.protobuf.z.x(messageInfo, NewInstanceSchemas.FULL,
                    androidx.datastore.preferences.protobuf.s.a, unknownFieldSchema, extensionSchema,
                    MapFieldSchemas.FULL);
        } else {
            // Remaining case: d0.c as the unknown-field schema and no extension schema.
            schema = androidx.datastore.preferences.protobuf.z.x(messageInfo, NewInstanceSchemas.FULL,
                    androidx.datastore.preferences.protobuf.s.a, androidx.datastore.preferences.protobuf.d0.c,
                    null, MapFieldSchemas.FULL);
        }
        // Two threads may build a schema for the same class at once; putIfAbsent keeps the first
        // stored, and the loser returns that one instead of its own.
        MessageSchema previous = schemaCache.putIfAbsent(messageType, schema);
        return previous != null ? previous : schema;
    }
}
