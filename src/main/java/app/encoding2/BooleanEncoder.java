/*
 * Writes a Boolean as a primitive value: encode casts its first argument to Boolean and its second
 * to ValueEncoderContext, then adds the Boolean to that context.
 */
package app.encoding2;

import java.io.IOException;

import app.encoder.ValueEncoder;
import app.encoder.ValueEncoderContext;

public final class BooleanEncoder implements ValueEncoder {
    /**
     * One shared instance, built in the static block; EncoderBuilder's constructor registers it
     * for Boolean.class.
     */
    public static final BooleanEncoder INSTANCE;

    public BooleanEncoder() {
    }

    @Override
    public final void encode(final Object in1, final Object in2) throws IOException {
        final Boolean b = (Boolean)in1;
        final ValueEncoderContext valueEncoderContext = (ValueEncoderContext)in2;
        final EncoderBuilder.DateEncoder dateEncoder = EncoderBuilder.DATE_ENCODER;
        valueEncoderContext.add(b);
    }

    static {
        INSTANCE = new BooleanEncoder();
    }
}
