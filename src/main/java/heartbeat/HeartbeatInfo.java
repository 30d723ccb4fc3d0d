package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When each heartbeat tag last fired, kept in shared preferences. A tag is due again one day after
 * it last fired.
 */
public final class HeartbeatInfo {
    public static HeartbeatInfo instance;

    public final SharedPreferences preferences;

    public HeartbeatInfo(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    public synchronized boolean shouldSendHeartbeat(String tag, long millis) {
        if (preferences.contains(tag) && millis - preferences.getLong(tag, -1L) < 86400000L) {
            return false;
        }
        preferences.edit().putLong(tag, millis).apply();
        return true;
    }
}
