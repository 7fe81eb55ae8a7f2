package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Each context takes one value. After b or c succeeds once, any further call to either throws
 * EncodingException.
 */
public final class EncoderContextImpl implements ch2 {
    public final dh1 objectEncoder;

    public ba0 currentValue;
    public boolean flag;
    public boolean valueEncoded;

    public EncoderContextImpl(dh1 protobufDataEncoder) {
        this.valueEncoded = false;
        this.flag = false;
        this.objectEncoder = protobufDataEncoder;
    }

    @Override
    public final ch2 b(String value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        this.objectEncoder.h(this.currentValue, value, this.flag);
        return this;
    }

    @Override
    public final ch2 c(boolean value) throws IOException {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
        // A boolean is passed on as the integer 1 for true and 0 for false.
        this.objectEncoder.c(this.currentValue, value ? 1 : 0, this.flag);
        return this;
    }
}
