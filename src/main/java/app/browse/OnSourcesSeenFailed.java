package app.browse;

/**
 * The error handler of the onSourcesSeen request (MovieListing), under the name MovieListing uses: it is
 * ErrorFlagResetHandler.
 */
public final class OnSourcesSeenFailed {
    public static final ErrorFlagResetHandler INSTANCE = ErrorFlagResetHandler.INSTANCE;
}
