// Stand-in: DataTransport's event store (SQLiteEventStore: its log tag and recordLogEventDropped), for the merged
// library code in app/binding/RunnableTask and app/binding/DispatchTask; it works on persistence.SQLiteEventStore.
package app.network.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.network.core.LogTag;
import metrics.LogEventDropped;
import persistence.SQLiteEventStore;

/**
 * The event store as the merged code names it: counts of dropped events per log source and reason, kept in
 * the store's log_event_dropped table (the reason as its position, as EventStoreReader reads it back).
 */
public final class MessageStore {
    public static final LogTag LOG_TAG = new LogTag("SQLiteEventStore");

    public final SQLiteEventStore store;

    public MessageStore(SQLiteEventStore store) {
        this.store = store;
    }

    /** Adds count to the dropped events of the log source for the reason, in one transaction. */
    public void recordDroppedEvent(long count, LogEventDropped.Reason reason, String logSource) {
        this.store.r(obj -> {
            SQLiteDatabase db = (SQLiteDatabase) obj;
            String[] args = {logSource, Integer.toString(reason.ordinal())};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
            boolean known;
            try {
                known = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (known) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                        + " WHERE log_source = ? AND reason = ?", args);
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.ordinal());
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }
}
