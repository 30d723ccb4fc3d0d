package util;

import android.database.Cursor;

import persistence.SQLiteEventStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Readers of event store cursors.
 */
public final class CursorReaders {
    /** Joins the "bytes" column of every row, in row order, into one array. */
    public static final SQLiteEventStore.b_2 PAYLOAD_BYTES = obj -> {
        Cursor cursor = (Cursor) obj;
        List<byte[]> chunks = new ArrayList<>();
        int total = 0;
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            chunks.add(chunk);
            total += chunk.length;
        }
        byte[] bytes = new byte[total];
        int offset = 0;
        for (byte[] chunk : chunks) {
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    };
}
