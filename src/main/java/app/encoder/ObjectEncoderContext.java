package app.encoder;

import app.descriptor.FieldDescriptor;

import java.io.IOException;

/**
 * Where an ObjectEncoder writes the fields of its object.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException;
}
