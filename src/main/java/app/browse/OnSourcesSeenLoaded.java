package app.browse;

/**
 * The response handler of the onSourcesSeen request (MovieListing), under the name MovieListing uses: it is
 * ListStoreHandler.
 */
public final class OnSourcesSeenLoaded {
    public static final ListStoreHandler INSTANCE = ListStoreHandler.INSTANCE;
}
