package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A field an encoder writes: its name and its properties, keyed by annotation type (the protobuf field
 * number is a SignatureSettings property, a ProtobufConfig).
 */
public final class FieldDescriptor {
    public final Map properties;
    public final String name;

    public FieldDescriptor(Map properties, String name) {
        this.properties = properties;
        this.name = name;
    }

    /** A field with no properties. */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(Collections.emptyMap(), name);
    }
}
