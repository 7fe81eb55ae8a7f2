/*
 * Decodes a metadata buffer into an ExoPlayer EventMessage. decode wraps the buffer's bytes up to
 * its limit in a ParsableByteArray, and parseEventMessage reads the fields in a fixed order. Any
 * malformed input gives null, so decode returns no Metadata instead of throwing.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public final class EmsgMetadataDecoder implements MetadataDecoder {
    public static EventMessage parseEventMessage(ParsableByteArray reader) {
        try {
            // The field order is fixed: the scheme URI and value come first as null-terminated
            // strings, followed by two 64-bit longs and then the payload.
            String schemeIdUri = Objects.requireNonNull(reader.readNullTerminatedString());
            String value = Objects.requireNonNull(reader.readNullTerminatedString());
            long durationMs = reader.readLong();
            long id = reader.readLong();
            // The payload is a copy of everything from the current read position up to the limit,
            // so it can be empty.
            byte[] messageData = Arrays.copyOfRange(reader.getData(), reader.getPosition(), reader.limit());
            return new EventMessage(schemeIdUri, value, durationMs, id, messageData);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override // unnamed.MetadataDecoder
    public final Metadata decode(MetadataInputBuffer decoderInput) {
        ByteBuffer byteBuffer = decoderInput.data;
        // This uses the buffer's backing array directly, so the buffer must be array-backed.
        // Reading starts at index 0.
        EventMessage parseEventMessage = parseEventMessage(new ParsableByteArray(byteBuffer.array(), byteBuffer.limit()));
        if (parseEventMessage == null) {
            return null;
        }
        return new Metadata(parseEventMessage);
    }
}
