package app.event;

/**
 * getValue returns the snake_case string, for example "first_time" for firstTime.
 */
public enum PromptStage {
    firstTime("first_time"),
    secondTime("second_time"),
    movie("movie"),
    show("show"),
    settings("settings");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PromptStage(String value) {
        this.value = value;
    }
}
