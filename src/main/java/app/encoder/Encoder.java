package app.encoder;

import java.io.IOException;

/**
 * Firebase's encoder (firebase-encoders; a stand-in until the merged code points at the served library): writes a value into a context.
 */
public interface Encoder<TValue, TContext> {
    void encode(TValue obj, TContext context) throws IOException;
}
