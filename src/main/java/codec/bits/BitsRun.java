/*
 * An Op that appends a fixed pattern, the low width bits of value, to a ZXing BitArray.
 */
package codec.bits;

import com.google.zxing.common.BitArray;

public final class BitsRun extends Op {

    public final short value;

    public final short width;

    public BitsRun(Op op,
                   int value,
                   int width) {

        super(op);
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public void write(BitArray out,
                      byte[]    content) {

        out.appendBits(value, width);
    }

    @Override
    public String toString() {

        // Setting bit width keeps leading zeros, and substring(1) then drops that bit. For
        // example, value 5 with width 4 gives 10101, shown as <0101>.
        String digits = Integer.toBinaryString(
            value & ((1 << width) - 1)
            | 1 << width
            | 1 << width
        ).substring(1);
        return "<" + digits + ">";
    }
}
