package encoders;

/**
 * Encodes a value to its JSON text.
 */
public interface DataEncoder {
    String encode(Object value);
}
