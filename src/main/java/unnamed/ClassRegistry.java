/*
 * Builds a static TypeRegistry once, at class load. It maps seven classes to singleton encoders
 * and adds an empty override map and a fallback adapter, so subclasses only have to supply a
 * Codec.
 */
package unnamed;

import java.util.HashMap;

public abstract class ClassRegistry {
    public static final TypeRegistry ADAPTERS;

    static {
        HashMap adapterFactories = new HashMap<>();
        HashMap adapterOverrides = new HashMap<>();
        FallbackAdapter fallback = ((TypeRegistry.TypeRegistryBuilder) null).factory;
        // Each put is paired with removing the same class from the overrides, so no class ends up
        // with both a factory and an override.
        adapterFactories.put(ClassRegistry.class, JsonAdapterA.INSTANCE);
        adapterOverrides.remove(ClassRegistry.class);
        adapterFactories.put(Codec.class, JsonAdapterB.INSTANCE);
        adapterOverrides.remove(Codec.class);
        adapterFactories.put(SerializedForm.class, JsonAdapterC.INSTANCE);
        adapterOverrides.remove(SerializedForm.class);
        adapterFactories.put(ReadableStore.class, LogEventDroppedEncoder.INSTANCE);
        adapterOverrides.remove(ReadableStore.class);
        adapterFactories.put(WritableStore.class, DroppedEventEncoder.INSTANCE);
        adapterOverrides.remove(WritableStore.class);
        adapterFactories.put(ModelHolder.class, StorageMetricsEncoder.INSTANCE);
        adapterOverrides.remove(ModelHolder.class);
        adapterFactories.put(ChannelSpec.class, JsonAdapterG.INSTANCE);
        adapterOverrides.remove(ChannelSpec.class);
        // Both maps are copied, so the registry does not share the local maps built above.
        ADAPTERS = new TypeRegistry(new HashMap<>(adapterFactories), new HashMap<>(adapterOverrides), fallback);
    }

    public abstract Codec getCodec();
}
