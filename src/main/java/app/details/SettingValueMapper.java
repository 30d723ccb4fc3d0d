package app.details;

/**
 * Reads a stored Watch Next switch (a WatchNextSettings relay value) as on or off for the
 * FilterViewModel flags. A switch never stored counts as on, the state every flag starts in.
 */
public final class SettingValueMapper implements io.reactivex.functions.Function<Object, Boolean> {
    public static final SettingValueMapper upcomingShows = new SettingValueMapper(0);
    public static final SettingValueMapper upcomingEpisodes = new SettingValueMapper(1);
    public static final SettingValueMapper upcomingSeasons = new SettingValueMapper(2);
    public static final SettingValueMapper tvEnabled = new SettingValueMapper(3);
    public final int kind;

    public SettingValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object value) {
        // Every kind reads its switch the same way; only false turns it off.
        return !Boolean.FALSE.equals(value);
    }
}
