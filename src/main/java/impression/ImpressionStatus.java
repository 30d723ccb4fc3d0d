package impression;

/** The outcome of an impression batch post by HTTP status code; unknown codes count as badRequest. */
public enum ImpressionStatus {
    badRequest(400);

    public final int code;

    ImpressionStatus(int code) {
        this.code = code;
    }
}
