package impression;

/**
 * An impression request's HTTP failure: a status outside 200 to 399, with the status message.
 */
public abstract class HttpError extends Exception {
    public HttpError(String message) {
        super(message);
    }

    public static final class Failure extends HttpError {
        public final int code;
        public final String statusMessage;

        public Failure(int code, String statusMessage) {
            super(code + " " + statusMessage);
            this.code = code;
            this.statusMessage = statusMessage;
        }
    }
}
