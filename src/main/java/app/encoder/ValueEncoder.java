package app.encoder;

/**
 * Encodes a value as a single primitive (a string or a boolean).
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
