/*
 * An encoder that writes a ModelHolder's model as a single field named storageMetrics. The
 * descriptor it uses is built once, from a ProtobufConfig of 1 keyed by SignatureSettings.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements Encoder {
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    static {
        // The descriptor is built in the static initializer, so every encode call reuses the same
        // instance.
        HashMap map = MapBuilder.of(SignatureSettings.class, new ProtobufConfig(1));
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor(ImmutableMaps.copyOf(map), "storageMetrics");
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so arguments of the wrong type throw ClassCastException.
        ModelHolder modelHolder = (ModelHolder) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(STORAGE_METRICS_DESCRIPTOR, modelHolder.model);
    }
}
