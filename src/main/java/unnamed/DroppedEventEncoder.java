/*
 * Writes a dropped-events record, its count and its reason, to an object encoder context. The two
 * field descriptors are built once in the static block, each tagged with a ProtobufConfig in an
 * immutable map keyed by SignatureSettings, and encode adds both fields in order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventEncoder implements Encoder {
  public static final DroppedEventEncoder INSTANCE = new DroppedEventEncoder();

  public static final FieldDescriptor droppedCountDescriptor;
  public static final FieldDescriptor reasonDescriptor;

  static {
    // Count and reason get ProtobufConfig values 1 and 3 respectively.
    HashMap countProperties = MapBuilder.of(SignatureSettings.class, new ProtobufConfig(1));
    droppedCountDescriptor = new FieldDescriptor(ImmutableMaps.copyOf(countProperties), "eventsDroppedCount");
    HashMap reasonProperties = MapBuilder.of(SignatureSettings.class, new ProtobufConfig(3));
    reasonDescriptor = new FieldDescriptor(ImmutableMaps.copyOf(reasonProperties), "reason");
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Value must be a WritableStore and context an ObjectEncoderContext, or the casts throw
    // ClassCastException.
    WritableStore droppedEvent = (WritableStore) value;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    long droppedCount = droppedEvent.droppedCount;
    objectEncoderContext.add(droppedCountDescriptor, droppedCount);
    objectEncoderContext.add(reasonDescriptor, droppedEvent.reason);
  }
}
