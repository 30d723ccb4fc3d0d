package app.model.lists;

/**
 * Failures of a service request: an HTTP status outside 200 to 399, or a body that is not the
 * JSON or XML the request expects.
 */
public abstract class ServiceError extends Exception {
    public ServiceError(String message) {
        super(message);
    }

    public static final class HttpError extends ServiceError {
        public final int statusCode;
        public final String statusMessage;

        public HttpError(int statusCode, String statusMessage) {
            super(statusCode + " " + statusMessage);
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
        }
    }

    public static final class JsonError extends ServiceError {
        public JsonError(String message) {
            super(message);
        }
    }

    public static final class XmlError extends ServiceError {
        public XmlError(String message) {
            super(message);
        }
    }
}
