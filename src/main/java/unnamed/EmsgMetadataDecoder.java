package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class EmsgMetadataDecoder implements MetadataDecoder {
    /**
     * Reads two strings, then two longs, and takes what remains between start and end as the
     * message data. Any runtime failure, including a null string, yields null.
     */
    public static EventMessage parseEventMessage(ByteReader reader) {
        try {
            String schemeIdUri = Objects.requireNonNull(reader.readString());
            String value = Objects.requireNonNull(reader.readString());
            long durationMs = reader.readLong();
            long id = reader.readLong();
            byte[] messageData = Arrays.copyOfRange((byte[]) reader.buffer, reader.start, reader.end);
            return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override // unnamed.MetadataDecoder
    public final Metadata decode(DecoderInput decoderInput) {
        ByteBuffer byteBuffer = decoderInput.data;
        // array() throws unless the buffer is backed by an accessible array.
        EventMessage parseEventMessage = parseEventMessage(new ByteReader(byteBuffer.limit(), byteBuffer.array()));
        // Malformed input produces null rather than an empty Metadata.
        if (parseEventMessage == null) {
            return null;
        }
        return new Metadata(parseEventMessage);
    }
}
