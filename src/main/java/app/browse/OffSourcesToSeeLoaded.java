package app.browse;

/**
 * The response handler of the offSourcesToSee request (MovieListing), under the name MovieListing uses: it is
 * SavedSourcesHandler.
 */
public final class OffSourcesToSeeLoaded {
    public static final SavedSourcesHandler INSTANCE = SavedSourcesHandler.INSTANCE;
}
