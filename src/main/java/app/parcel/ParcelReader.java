/*
 * Reads and writes parcel data where each field is preceded by a header of two ints: the byte
 * length measured from the header's start, and the field id. startField and closeField write these
 * headers, filling in the length once the field ends. skipToField walks the headers from the
 * current offset up to endOffset to find a field. createChild starts a nested codec at the
 * parcel's current position that shares the reflection maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.containers.ArrayMapCompat;

import java.lang.reflect.Method;

public class ParcelReader extends ParcelCodec {
    public final Parcel parcel;
    /**
     * Maps a field id to the parcel offset of its header, so closeField can go back and fill in
     * the length.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public final int startOffset;
    public final int endOffset;
    /**
     * Holds the id of the open field, not an offset; -1 means none is open.
     */
    public int headerPosition = -1;
    /**
     * Offset of the next header that skipToField will read.
     */
    public int currentPosition = 0;
    /**
     * Id of the last header read; -1 before any header is read.
     */
    public int currentField = -1;
    public final String prefix;

    public ParcelReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMapCompat<String, Method>(),
                new ArrayMapCompat<String, Method>(), new ArrayMapCompat<String, Class>());
    }

    public ParcelReader(Parcel parcel, int dataBegin, int dataEnd, String prefix, ArrayMapCompat<String, Method> readMethods, ArrayMapCompat<String, Method> writeMethods, ArrayMapCompat<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startOffset = dataBegin;
        this.endOffset = dataEnd;
        this.currentPosition = startOffset;
        this.prefix = prefix;
    }

    @Override
    public void closeField() {
        // With no open field there is no header to fill in.
        if(headerPosition >= 0) {
            int currentPos = positions.get(headerPosition);
            int newPos = parcel.dataPosition();
            parcel.setDataPosition(currentPos);
            // The length spans the 8-byte header plus the payload; a header at 100 with data
            // ending at 120 stores 20, so a reader adding it lands on the next header.
            parcel.writeInt(newPos - currentPos);
            parcel.setDataPosition(newPos);
        }
    }

    @Override
    public void startField(int field) {
        // Opening a field closes the previous one, so fields need no explicit close except the
        // last.
        closeField();
        headerPosition = field;
        int position = parcel.dataPosition();
        positions.put(headerPosition, position);
        // A length placeholder of 0, filled in by closeField.
        parcel.writeInt(0);
        parcel.writeInt(field);
    }

    @Override
    public ParcelCodec createChild() {
        // A child is bounded by the parent's end if the parent hasn't moved yet, otherwise by
        // currentPosition, the end of the field last found by skipToField.
        int parentEndPos = currentPosition == startOffset ? endOffset : currentPosition;
        return new ParcelReader(parcel, parcel.dataPosition(), parentEndPos, androidx.activity.b_2.d(new StringBuilder(), prefix, "  "), readMethods, writeMethods, classes);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A length of -1 marks null, matching writeByteArray.
        if(len < 0) return null;
        byte[] array = new byte[len];
        parcel.readByteArray(array);
        return array;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Walks the (length, field id) headers until the requested field is reached or passed.
    @Override
    public boolean skipToField(int field) {
        while(currentPosition < endOffset) {
            if(currentField == field) return true;
            // Ids are compared as decimal strings, not numbers: with current field 9 and a request
            // for 10, "9" sorts after "10", so the search stops and returns false.
            if(String.valueOf(currentField).compareTo(String.valueOf(field)) > 0) return false;
            parcel.setDataPosition(currentPosition);
            int offset = parcel.readInt();
            currentField = parcel.readInt();
            // After the header is read, the parcel sits at this field's payload, so a later true
            // return leaves reads positioned on the field's data.
            currentPosition += offset;
        }

        // Covers the last header read before reaching endOffset.
        return currentField == field;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // ParcelReader's class loader is used to resolve the stored class name.
        return parcel.readParcelable(ParcelReader.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeBoolean(boolean value) {
        // Stored as 1 or 0; readBoolean treats any non-zero as true.
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] array) {
        if(array != null) {
            int length = array.length;
            // The length is written ahead of Parcel's own array encoding so that null can be told
            // apart with -1 when read.
            parcel.writeInt(length);
            parcel.writeByteArray(array);
        }
        else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        parcel.writeString(str);
    }
}
