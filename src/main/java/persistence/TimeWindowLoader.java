package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.TimeWindow;

/**
 * Reads the time of the last metrics upload and returns the window from then to now.
 */
public final class TimeWindowLoader implements SQLiteEventStore.b_2 {
    public final long now;

    public TimeWindowLoader(long now) {
        this.now = now;
    }

    @Override
    public Object b(Object obj) {
        Cursor cursor = ((SQLiteDatabase) obj).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
        return SQLiteEventStore.t(cursor, c -> {
            ((Cursor) c).moveToNext();
            return new TimeWindow(((Cursor) c).getLong(0), this.now);
        });
    }
}
