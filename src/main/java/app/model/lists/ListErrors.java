package app.model.lists;

/**
 * Errors raised before a request is sent.
 */
public abstract class ListErrors extends Exception {
    public ListErrors(String message) {
        super(message);
    }

    /**
     * The request's URL could not be parsed.
     */
    public static final class InvalidUrl extends ListErrors {
        public final String url;

        public InvalidUrl(String url) {
            super("Invalid URL: " + url);
            this.url = url;
        }
    }
}
