package app.browse.collection;

import android.content.SharedPreferences;

import app.core.RGKit;

/**
 * The Watch Next tab's stored switches: the four coming-soon kinds (upcoming shows, movies,
 * episodes and seasons) and the TV and movie parts. Each is a Boolean kept in the app's
 * preferences under its key; one never stored is on.
 */
public final class WatchNextSettings {
    public static final WatchNextSettings instance = new WatchNextSettings();

    public final Setting upcomingShows = new Setting("RG_WATCH_NEXT_UPCOMING_SHOWS");
    public final Setting upcomingMovies = new Setting("RG_WATCH_NEXT_UPCOMING_MOVIES");
    public final Setting upcomingEpisodes = new Setting("RG_WATCH_NEXT_UPCOMING_EPISODES");
    public final Setting upcomingSeasons = new Setting("RG_WATCH_NEXT_UPCOMING_SEASONS");
    public final Setting tvSetting = new Setting("RG_WATCH_NEXT_TV");
    public final Setting moviesSetting = new Setting("RG_WATCH_NEXT_MOVIES");

    private WatchNextSettings() {
    }

    /** One stored switch: relay holds its value (read from the preferences at start), changes follows it. */
    public static final class Setting {
        public final String key;
        public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> relay;
        public final io.reactivex.Observable<Boolean> changes;

        public Setting(String key) {
            this.key = key;
            SharedPreferences preferences = RGKit.instance.getPreferences();
            // Without preferences (before the app's context is set) the switch starts on.
            boolean enabled = preferences == null || preferences.getBoolean(key, true);
            this.relay = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(enabled);
            this.changes = this.relay.hide();
        }
    }
}
