/*
 * Serializes objects into the protobuf wire format, writing to whatever stream out currently
 * holds. The add overloads and encodeValue dispatch on the value's runtime type: strings, byte
 * arrays, numbers, booleans, collections and maps are written directly. Other classes go to a
 * registered object encoder as a length-prefixed nested message, to a registered value encoder
 * through the shared context, or to the fallback encoder. Each field number comes from the
 * SignatureSettings entry in the descriptor's properties. Nested messages are encoded twice, first
 * into a counting stream to learn their length, so out is swapped and must be restored.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufDataEncoder implements ObjectEncoderContext {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * The key and value descriptors are built with protobuf configs 1 and 2.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;
    public final EncoderContextImpl context;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Encoder fallbackEncoder;
    /**
     * Not final because encodeNested points it at a counting stream during the measuring pass.
     */
    public OutputStream out;

    static {
        HashMap keyAnnotations = MapBuilder.mapOf(SignatureSettings.class, new ProtobufConfig(1));
        KEY_DESCRIPTOR = new FieldDescriptor(ImmutableMaps.copyOf(keyAnnotations), "key");
        HashMap valueAnnotations = MapBuilder.mapOf(SignatureSettings.class, new ProtobufConfig(2));
        VALUE_DESCRIPTOR = new FieldDescriptor(ImmutableMaps.copyOf(valueAnnotations), "value");
        MAP_ENTRY_ENCODER = new MapEntryEncoder();
    }

    public ProtobufDataEncoder(ByteArrayOutputStream out, Map objectEncoders, Map valueEncoders, Encoder fallbackEncoder) {
        this.context = new EncoderContextImpl(this);
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the descriptor has no SignatureSettings entry, so every write
     * of a non-skipped value needs one.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        SignatureSettings protobuf = (SignatureSettings) (Annotation) field.properties.get(SignatureSettings.class);
        if (protobuf != null) {
            return ((ProtobufConfig) protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // Passes skipDefault true, so null, empty strings, zeros and false are omitted.
        encodeValue(field, value, true);
        return this;
    }

    public final void encodeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0d) {
            return;
        }
        // Tag is the field number shifted left three bits plus wire type 1 (64-bit); field 3 gives
        // 25. A value of -0.0 also equals 0.0 and is skipped.
        writeVarint32((getFieldNumber(field) << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
    }

    public final void encodeInt32(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        SignatureSettings protobuf = (SignatureSettings) (Annotation) field.properties.get(SignatureSettings.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int tag = ((ProtobufConfig) protobuf).tag;
        // Wire type 0 (varint). A negative value such as -1 becomes five bytes FF FF FF FF 0F,
        // because writeVarint32 shifts without sign.
        writeVarint32(tag << 3);
        writeVarint32(value);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        encodeInt32(field, value ? 1 : 0, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        encodeInt32(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        encodeDouble(field, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        // A zero long writes nothing and never checks the descriptor's config.
        if (value != 0) {
            SignatureSettings protobuf = (SignatureSettings) (Annotation) field.properties.get(SignatureSettings.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            int tag = ((ProtobufConfig) protobuf).tag;
            writeVarint32(tag << 3);
            writeVarint64(value);
        }
        return this;
    }

    public final void encodeValue(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) value;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }
            // The length prefix counts UTF-8 bytes, not characters: "héllo" has 5 characters but 6
            // bytes.
            writeVarint32((getFieldNumber(field) << 3) | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF8_CHARSET);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (value instanceof Collection) {
            // Writes a repeated field: each element gets its own tag, with skipDefault false so
            // zeros and empty strings inside the collection are kept; an empty collection writes
            // nothing.
            Iterator it = ((Collection) value).iterator();
            while (it.hasNext()) {
                encodeValue(field, it.next(), false);
            }
            return;
        }
        if (value instanceof Map) {
            // Each entry becomes a nested message under the same field number.
            Iterator it2 = ((Map) value).entrySet().iterator();
            while (it2.hasNext()) {
                encodeNested(MAP_ENTRY_ENCODER, field, (Map.Entry) it2.next(), false);
            }
            return;
        }
        // Double and Float come before the Number check because they need fixed-width encoding;
        // Number would otherwise take them as varints.
        if (value instanceof Double) {
            encodeDouble(field, ((Double) value).doubleValue(), skipDefault);
            return;
        }
        if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }
            // Wire type 5 (32-bit) with 4 little-endian bytes.
            writeVarint32((getFieldNumber(field) << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        }
        if (value instanceof Number) {
            // longValue covers Integer, Long, Short and Byte; other Number kinds lose any
            // fractional part.
            long longValue = ((Number) value).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }
            SignatureSettings protobuf = (SignatureSettings) (Annotation) field.properties.get(SignatureSettings.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig) protobuf).tag << 3);
            writeVarint64(longValue);
            return;
        }
        if (value instanceof Boolean) {
            encodeInt32(field, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
            return;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return;
            }
            writeVarint32((getFieldNumber(field) << 3) | 2);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        Class<?> cls = value.getClass();
        // Lookup is by exact runtime class, so a subclass of a registered type does not match
        // here.
        Encoder encoder = (Encoder) this.objectEncoders.get(cls);
        if (encoder != null) {
            encodeNested(encoder, field, value, skipDefault);
            return;
        }
        Class<?> cls2 = value.getClass();
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(cls2);
        EncoderContextImpl encoderContextImpl = this.context;
        if (valueEncoder != null) {
            // The shared context is reset to this field and skip flag before the value encoder
            // writes through it.
            encoderContextImpl.valueEncoded = false;
            encoderContextImpl.currentValue = field;
            encoderContextImpl.flag = skipDefault;
            valueEncoder.encode(value, encoderContextImpl);
            return;
        }
        if (value instanceof ValueProvider) {
            // ValueProvider counts and enum ordinals always skip zero whatever skipDefault says,
            // so an enum's first constant writes nothing.
            encodeInt32(field, ((ValueProvider) value).getCount(), true);
            return;
        }
        if (value instanceof Enum) {
            encodeInt32(field, ((Enum) value).ordinal(), true);
            return;
        }
        Encoder encoder2 = this.fallbackEncoder;
        // Anything unmatched is encoded as a nested message by the fallback encoder.
        encodeNested(encoder2, field, value, skipDefault);
    }

    // Encodes once into a counting stream to learn the length, then writes the length-delimited field.
    public final void encodeNested(Encoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        // Counting pass: writes go to this stream only to total their size.
        CountingOutputStream outputStream = new CountingOutputStream();
        outputStream.count = 0L;
        long size;
        try {
            OutputStream outputStream2 = this.out;
            this.out = outputStream;
            try {
                encoder.encode(value, this);
            } finally {
                // Restored in finally so an encoder exception does not leave out pointing at the
                // counting stream.
                this.out = outputStream2;
            }
            size = outputStream.count;
        } catch (Throwable th) {
            // A close failure is attached to the original exception rather than replacing it.
            try {
                outputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        outputStream.close();
        // An empty nested message is omitted when skipping defaults.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32((getFieldNumber(field) << 3) | 2);
        // The second pass must write exactly size bytes, so the encoder has to produce the same
        // output both times or the length prefix will be wrong.
        writeVarint64(size);
        encoder.encode(value, this);
    }

    public final void writeVarint32(int value) throws IOException {
        // Emits 7 bits per byte, low bits first, with the high bit marking continuation: 300
        // becomes AC 02.
        while ((value & (-128)) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        // Unsigned shift means a negative long always takes ten bytes.
        while (((-128) & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
