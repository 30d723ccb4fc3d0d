/*
 * Writes a String as a primitive value: encode casts its first argument to String and its second
 * to ValueEncoderContext, then adds the string to that context.
 */
package app.encoding2;

import java.io.IOException;

import app.encoder.ValueEncoder;
import app.encoder.ValueEncoderContext;

public final class StringEncoder implements ValueEncoder {
    /**
     * One shared instance, built in the static block; EncoderBuilder's constructor registers it
     * for String.class.
     */
    public static final StringEncoder INSTANCE;

    public StringEncoder() {
    }

    @Override
    public final void encode(final Object in1, final Object in2) throws IOException {
        final String s = (String)in1;
        final ValueEncoderContext valueEncoderContext = (ValueEncoderContext)in2;
        final EncoderBuilder.DateEncoder dateEncoder = EncoderBuilder.DATE_ENCODER;
        valueEncoderContext.add(s);
    }
    static {
        INSTANCE = new StringEncoder();
    }
}
