package app.config;

import app.encoder.ObjectEncoder;

/**
 * Collects the encoders of an encoding configuration, one per type.
 */
public interface ConfigBuilder<T extends ConfigBuilder<T>> {
    <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);
}
