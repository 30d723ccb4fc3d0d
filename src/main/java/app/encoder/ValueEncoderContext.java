package app.encoder;

import java.io.IOException;

/**
 * Where a ValueEncoder writes its single value.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
