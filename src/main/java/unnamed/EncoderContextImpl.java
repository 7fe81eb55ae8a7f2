/*
 * Value context that forwards one string or boolean to a ProtobufDataEncoder, using the field
 * descriptor and flag held in its public fields.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Each context takes one value. After an add succeeds once, any further add throws
 * EncodingException.
 */
public final class EncoderContextImpl implements ValueEncoderContext {
    public final ProtobufDataEncoder objectEncoder;

    /**
     * The constructor does not set this field; it and flag must be assigned before an add call,
     * since each add passes both straight to the encoder.
     */
    public FieldDescriptor currentValue;
    public boolean flag;
    public boolean valueEncoded;

    public EncoderContextImpl(ProtobufDataEncoder protobufDataEncoder) {
        this.valueEncoded = false;
        this.flag = false;
        this.objectEncoder = protobufDataEncoder;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // Set before encoding, so an encode that throws still leaves the context used.
        this.valueEncoded = true;
        this.objectEncoder.encodeValue(this.currentValue, value, this.flag);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // Booleans are encoded as int32 values, true as 1 and false as 0.
        this.objectEncoder.encodeInt32(this.currentValue, value ? 1 : 0, this.flag);
        return this;
    }
}
