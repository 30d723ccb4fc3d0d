package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import runtime.SendContext;
import transport.PayloadEncoding;

/**
 * The transport event store on SQLite, with the members the persistence callbacks use: the
 * database (h), a transport context's row id (m), one read in a transaction (r), the page count
 * (l), the clock (w) and the app namespace (z).
 */
public final class SQLiteEventStore {
    /** Encoding of payloads stored without an encoding name. */
    public static final PayloadEncoding A = new PayloadEncoding("proto");

    /** One step run against a cursor or the database. */
    public interface b_2 {
        Object b(Object obj);
    }

    public interface Clock {
        long a();
    }

    public interface Provider<T> {
        T get();
    }

    public final SQLiteDatabase database;
    public final Clock w;
    public final Provider<String> z;

    public SQLiteEventStore(SQLiteDatabase database, Clock clock, Provider<String> namespace) {
        this.database = database;
        this.w = clock;
        this.z = namespace;
    }

    /** Applies the step to the cursor and closes it. */
    public static Object t(Cursor cursor, b_2 step) {
        try {
            return step.b(cursor);
        } finally {
            cursor.close();
        }
    }

    public SQLiteDatabase h() {
        return this.database;
    }

    /** Runs the step with the database inside one transaction. */
    public Object r(b_2 step) {
        SQLiteDatabase db = h();
        db.beginTransaction();
        try {
            Object result = step.b(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public long l() {
        return h().compileStatement("PRAGMA page_count").simpleQueryForLong();
    }

    /** The row id of the transport context, or null when it has none. */
    public Long m(SQLiteDatabase db, SendContext sendContext) {
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ?",
                new String[]{sendContext.backendName, String.valueOf(sendContext.priority)}, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }
}
