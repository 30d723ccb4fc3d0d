package app.browse;

/**
 * The response handler of the onSourcesToSee request (MovieListing), under the name MovieListing uses: it is
 * ListResponseHandler.
 */
public final class OnSourcesToSeeLoaded {
    public static final ListResponseHandler INSTANCE = ListResponseHandler.INSTANCE;
}
