package app.browse;

/**
 * The error handler of the offSourcesSeen request (MovieListing), under the name MovieListing uses: it is
 * ResetRequestFlagOnError.
 */
public final class OffSourcesSeenFailed {
    public static final ResetRequestFlagOnError INSTANCE = ResetRequestFlagOnError.INSTANCE;
}
