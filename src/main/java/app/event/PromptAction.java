package app.event;

/**
 * How the rating popup was closed without submitting: its X control or its cancel button.
 * getValue returns the string sent to analytics.
 */
public enum PromptAction {
    clickX("click_x"),
    cancel("cancel");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PromptAction(String value) {
        this.value = value;
    }
}
