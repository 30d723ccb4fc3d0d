package app.catalog;

/**
 * The collection background of a collection with no content kind of its own.
 */
public final class LoadState implements CollectionBackground {
    public static final LoadState INSTANCE = new LoadState();

    private LoadState() {
    }

    @Override
    public String toString() {
        return "LoadState";
    }
}
