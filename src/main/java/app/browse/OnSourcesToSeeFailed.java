package app.browse;

/**
 * The error handler of the onSourcesToSee request (MovieListing), under the name MovieListing uses: it is
 * ResetSyncStatusHandler.
 */
public final class OnSourcesToSeeFailed {
    public static final ResetSyncStatusHandler INSTANCE = ResetSyncStatusHandler.instance;
}
