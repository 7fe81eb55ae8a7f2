/*
 * Encodes a Map.Entry as two fields: the key under KEY_DESCRIPTOR, then the value under
 * VALUE_DESCRIPTOR; any other value type fails the cast.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object value, Object context) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        encoderContext.add(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
        encoderContext.add(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
    }
}
