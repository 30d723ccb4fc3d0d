/*
 * Holds two object encoders chosen by the select field. Mode 0 rejects whatever it is given, and
 * mode 1 writes a Map.Entry as a key field and a value field. EncoderBuilder installs FALLBACK as
 * its initial fallbackEncoder.
 */
package app.encoding2;

import java.io.IOException;
import java.util.Map;

import app.descriptor.FieldDescriptor;
import app.encoder.EncodingException;
import app.encoder.ObjectEncoder;
import app.encoder.ObjectEncoderContext;

public final class DefaultEncoder implements ObjectEncoder {
    public static final DefaultEncoder FALLBACK = new DefaultEncoder(0);
    public static final DefaultEncoder ENTRY = new DefaultEncoder(1);

    /**
     * 0 selects the failing fallback; every other value falls through to the map-entry case.
     */
    public final int select;

    public DefaultEncoder(final int selectedMode) {
        this.select = selectedMode;
    }

    @Override
    public final void encode(final Object in1, final Object in2) throws IOException {
        switch (this.select) {
            case 0: {
                final ObjectEncoderContext context = (ObjectEncoderContext)in2;
                final EncoderBuilder.DateEncoder dateEncoder = EncoderBuilder.DATE_ENCODER;
                // Fails with an EncodingException that names the value's canonical class; a null
                // in1 throws NullPointerException from getClass first.
                throw new EncodingException("Couldn't find encoder for type " + in1.getClass().getCanonicalName());
            }
            default: {
                // Encodes a map entry as its key and value fields
                final Map.Entry entry = (Map.Entry)in1;
                final ObjectEncoderContext context = (ObjectEncoderContext)in2;
                // Adds the key before the value, under the KEY and VALUE descriptors; null keys or
                // values are handed to the context as they are.
                context.add(FieldDescriptor.KEY, entry.getKey());
                context.add(FieldDescriptor.VALUE, entry.getValue());
            }
        }
    }
}
