/*
 * Holds one search state: current mode, bytes in the open literal run, total bit cost and the last
 * Op. Each append returns a new Node whose Op is built on the old one, so previous links back
 * through every step to Op.EMPTY.
 */
package codec.bits;

public final class Node {

    public static final Node START = new Node(Op.EMPTY, 0, 0, 0);

    public final int  mode;
    public final int  bytes;
    public final int  bits;
    public final Op previous;

    public Node appendLiteral(int end) {

        Op  op   = previous;
        int mode = this.mode;
        int bits = this.bits;

        // In mode 4 or 2, a literal first switches to mode 0. The upper 16 bits of a PACKED_CODES
        // entry give the width and the lower 16 bits give the pattern.
        if ((mode == 4) || (mode == 2)) {
            int packed = CodeTables.PACKED_CODES[mode][0];
            int delta  = packed >> 16;

            op    = new BitsRun(op, packed & 0xffff, delta);
            mode  = 0;
            bits += delta;
        }

        int delta;
        // The costs follow ByteRun's headers: bytes 1 and 32 cost 5+5+8 = 18 and byte 63 costs 9.
        // A run over 62 bytes therefore pays 10+10+1 = 21 header bits, matching ByteRun's 5+16.
        switch (bytes) {
            case 0:
            case 31:  delta = 18; break;
            case 62:  delta =  9; break;
            default:  delta =  8;
        }

        int bytes = this.bytes + 1;
        Node node = new Node(op, mode, bytes, bits + delta);

        // end + 1 is used because closeRun takes the index just after the last byte.
        if (node.bytes == 2078) {
            node = node.closeRun(end + 1);
        }

        return node;
    }

    public Node closeRun(int end) {
        if (bytes == 0) return this;
        // For example, 3 open bytes closed at end 10 cover indexes 7 to 9.
        return new Node(
            new ByteRun(previous, end - bytes, bytes),
            mode, 0, bits
        );
    }

    public Node appendCode(int targetMode, int code) {

        int  bits = this.bits;
        Op   op   = this.previous;
        int mode  = this.mode;

        if (targetMode != mode) {
            int packed = CodeTables.PACKED_CODES[mode][targetMode];
            int delta  = packed >> 16;

            op    = new BitsRun(op, packed & 0xffff, delta);
            bits += delta;
        }

        int codeBits;
        if (targetMode == 2) {
            codeBits = 4;
        } else {
            codeBits = 5;
        }

        return new Node(
            new BitsRun(op, code, codeBits),
            targetMode, 0, bits + codeBits
        );
    }

    public Node appendDistance(int mode, int distance) {

        Op op   = previous;
        int mode2 = this.mode;

        // The code uses the current mode's width and is followed by a 5-bit distance; the mode
        // does not change.
        int         codeBits = (mode2 == 2) ? 4 : 5;
        int         code     = CodeTables.CODE_VALUES[this.mode][mode];
        BitsRun codeOp   = new BitsRun(op, code, codeBits);
        BitsRun dataOp   = new BitsRun(codeOp, distance, 5);

        return new Node(
            dataOp, this.mode, 0,
            bits + codeBits + 5
        );
    }

    public Node(Op previous,
                int  mode,
                int  bytes,
                int  bits) {

        this.previous = previous;
        this.mode     = mode;
        this.bytes    = bytes;
        this.bits     = bits;
    }

    public boolean isCheaperThan(Node that) {

        // Adds the cost of switching to that node's mode. It also adds 10 bits when that node has
        // an open run and this one has none or a longer one. Ties count as cheaper.
        int delta = CodeTables.PACKED_CODES[mode][that.mode] >> 16;
        int bits  = this.bits + delta;

        if ((that.bytes > 0)
        &&  (this.bytes == 0 || this.bytes > that.bytes)) {

            // add cost for byte run prefix
            bits += 10;
        }

        return bits <= that.bits;
    }

    @Override
    public String toString() {
        return String.format(
            "%s bits=%d bytes=%d",
            CodeTables.MODE_NAMES[mode],
            bits,
            bytes
        );
    }
}
