package codec.bits;

import com.google.zxing.common.BitArray;

/**
 * One step of an Aztec encoding, linked to the step before it: a run of bits or a run of bytes.
 */
public abstract class Op {

    public static final Op EMPTY = new BitsRun(null, 0, 0);

    public final Op previous;

    public Op(Op previous) {
        this.previous = previous;
    }

    public abstract void write(BitArray out, byte[] content);
}
