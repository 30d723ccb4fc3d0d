package app.catalog;

/**
 * The collection background of a collection with no content kind of its own.
 */
public final class LoadState implements CollectionBackground {
    public static final LoadState INSTANCE = new LoadState();

    /** The same instance, typed as LoadState (CollectionBackground.DEFAULT is typed as the interface). */
    public static final LoadState DEFAULT = INSTANCE;

    /** The state a listing starts in, as the movie listings name it. */
    public static final LoadState INITIAL = INSTANCE;

    private LoadState() {
    }

    @Override
    public String toString() {
        return "LoadState";
    }
}
