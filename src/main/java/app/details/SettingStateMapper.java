package app.details;

/**
 * Reads a stored movie switch of Watch Next (a WatchNextSettings relay value) as on or off for the
 * FilterViewModel flags. A switch never stored counts as on, the state every flag starts in.
 */
public final class SettingStateMapper implements io.reactivex.functions.Function<Object, Boolean> {
    public static final SettingStateMapper upcomingMovies = new SettingStateMapper(0);
    public static final SettingStateMapper moviesEnabled = new SettingStateMapper(1);
    public final int kind;

    public SettingStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean apply(Object value) {
        // Both kinds read their switch the same way; only false turns it off.
        return !Boolean.FALSE.equals(value);
    }
}
