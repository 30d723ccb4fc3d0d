package app.event;

/**
 * The tab picked on a show's details (ClickShowDetailsTab): episodes or details.
 */
public enum ClickReviewPrompt {
    episodes("episodes"), details("details");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ClickReviewPrompt(String value) {
        this.value = value;
    }
}
