package app.browse;

/**
 * The response handler of the offSourcesSeen request (MovieListing), under the name MovieListing uses: it is
 * ProcessListResponse.
 */
public final class OffSourcesSeenLoaded {
    public static final ProcessListResponse INSTANCE = ProcessListResponse.INSTANCE;
}
