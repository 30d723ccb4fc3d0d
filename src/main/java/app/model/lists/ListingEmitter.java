package app.model.lists;

/**
 * Errors delivered to a listing's emitter.
 */
public abstract class ListingEmitter extends Exception {
    public ListingEmitter(String message) {
        super(message);
    }

    /**
     * A response that arrived but could not be read.
     */
    public static final class Failure extends ListingEmitter {
        public Failure(String message) {
            super(message);
        }
    }
}
