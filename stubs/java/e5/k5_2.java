// Stand-in: Play-services-measurement's copy of protobuf's ByteString (an immutable byte string), for the merged
// library code in app.view2.TextSizer (escapeBytesToString reads h() and d(i)).
package e5;

public final class k5_2 {
    private final byte[] bytes;

    public k5_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The byte at the index. */
    public byte d(int index) {
        return bytes[index];
    }

    /** The number of bytes. */
    public int h() {
        return bytes.length;
    }
}
