package unnamed;

/**
 * An Encoder that writes an object's fields into an ObjectEncoderContext.
 */
public interface ObjectEncoder extends Encoder {
}
