package app.browse;

/**
 * The error handler of the offSourcesToSee request (MovieListing), under the name MovieListing uses: it is
 * ErrorFlagHandler.
 */
public final class OffSourcesToSeeFailed {
    public static final ErrorFlagHandler INSTANCE = ErrorFlagHandler.INSTANCE;
}
