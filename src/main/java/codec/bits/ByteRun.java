/*
 * An Op that writes content[start] through content[start + length - 1] as 8-bit values, with
 * length headers inserted as described below.
 */
package codec.bits;

import com.google.zxing.common.BitArray;

public final class ByteRun extends Op {

    public final short start;

    public final short length;

    public ByteRun(Op op,
                   int start,
                   int length) {

        super(op);

        this.start  = (short) start;
        this.length = (short) length;
    }

    @Override
    public void write(BitArray out,
                      byte[]    content) {

        for (int i = 0; i < length; i++) {
            // the length header goes before the first byte, and again before byte 31 of a medium run
            boolean writeHeader
                =  (i == 0)
                || (i == 31) && (length <= 31 + 31);

            if (writeHeader) {
                // Each header starts with 31 in 5 bits. A run of 31 bytes or fewer follows it with
                // its length in 5 bits. Length 40 writes 31, 31 before byte 0 and 31, 9 before
                // byte 31. Length 100 writes one header of 31 then 69 in 16 bits.
                int maxPrefix = 31;

                out.appendBits(maxPrefix, 5);
                if (length > maxPrefix + maxPrefix) {
                    out.appendBits(length - maxPrefix, 16);
                }
                else if (i == 0) {
                    out.appendBits(Math.min(length, maxPrefix), 5);
                }
                else {
                    out.appendBits(length - maxPrefix, 5);
                }
            }

            out.appendBits(content[start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
