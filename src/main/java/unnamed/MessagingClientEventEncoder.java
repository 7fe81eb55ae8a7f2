/*
 * Single shared encoder that writes a holder's event as one field named messagingClientEvent. That
 * field is described once, with protobuf field tag 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements Encoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor DESCRIPTOR;

    static {
        // The field's annotation map has a single entry, SignatureSettings.class mapped to a
        // protobuf config with tag 1, and it is frozen into the descriptor.
        HashMap map = MapBuilder.of(SignatureSettings.class, new ProtobufConfig(1));
        DESCRIPTOR = new FieldDescriptor(ImmutableMaps.copyOf(map), "messagingClientEvent");
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ClientEventHolder holder = (ClientEventHolder) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        context.add(DESCRIPTOR, holder.event);
    }
}
