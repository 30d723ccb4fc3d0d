package app.encoder;

/**
 * Encodes a value as an object of named fields.
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
