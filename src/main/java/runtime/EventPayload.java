/*
 * Pairs an event's raw bytes with the encoding that says how to read them; the array is kept
 * exactly as passed in.
 */
package runtime;

import transport.PayloadEncoding;

/**
 * An event's bytes with their encoding.
 */
public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
