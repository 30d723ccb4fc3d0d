/*
 * Collects per-class encoders for a serializer configuration and keeps each class in at most one
 * of two maps: valueEncoders holds object encoders and typeEncoders holds value encoders. Each
 * registration into one map removes the class from the other. The constructor preloads value
 * encoders for String, Boolean and Date, and Date values are written as UTC timestamp strings with
 * milliseconds.
 */
package app.encoding2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.config.ConfigBuilder;
import app.encoder.ObjectEncoder;
import app.encoder.ValueEncoder;
import app.encoder.ValueEncoderContext;

public final class EncoderBuilder implements ConfigBuilder {
    public static final DateEncoder DATE_ENCODER;
    public final Map<Class<?>, ObjectEncoder<?>> valueEncoders;
    public final Map<Class<?>, ValueEncoder<?>> typeEncoders;
    /**
     * Starts as DefaultEncoder.FALLBACK, which throws EncodingException for any value it receives.
     */
    public ObjectEncoder<Object> fallbackEncoder;
    public boolean ignoreNullValues;

    public EncoderBuilder() {
        this.valueEncoders = new HashMap<Class<?>, ObjectEncoder<?>>();
        this.typeEncoders = new HashMap<Class<?>, ValueEncoder<?>>();
        this.fallbackEncoder = DefaultEncoder.FALLBACK;
        this.ignoreNullValues = false;
        this.typeEncoders.put(String.class, StringEncoder.INSTANCE);
        // Each put is paired with a remove from the other map so that a class never sits in both.
        this.valueEncoders.remove(String.class);
        this.typeEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        this.valueEncoders.remove(Boolean.class);
        this.typeEncoders.put(Date.class, EncoderBuilder.DATE_ENCODER);
        this.valueEncoders.remove(Date.class);
    }

    @Override
    public ConfigBuilder registerEncoder(final Class clazz, final ObjectEncoder objectEncoder) {
        this.valueEncoders.put(clazz, objectEncoder);
        this.typeEncoders.remove(clazz);
        return this;
    }

    static {
        // The static block runs before any constructor, so the constructor can store this instance
        // in typeEncoders.
        DATE_ENCODER = new DateEncoder();
    }

    public static final class DateEncoder implements ValueEncoder {
        public static final DateFormat FORMAT;

        static {
            (FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)).setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(final Object o, final Object o2) throws IOException {
            ((ValueEncoderContext)o2).add(DateEncoder.FORMAT.format((Date)o));
        }
    }
}
