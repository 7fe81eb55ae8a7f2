/*
 * Encoder for types with no registered encoder: every encode call throws EncodingException naming
 * the value's canonical class name.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

// Unsupported encoder that throws exception
public final class UnsupportedEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object value, Object context) {
        // A null value throws NullPointerException here instead, since getClass is called on it.
        throw new EncodingException(
                "Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
