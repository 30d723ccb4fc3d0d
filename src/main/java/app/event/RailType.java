package app.event;

/**
 * Each constant maps to its snake_case string, returned by getValue.
 */
public enum RailType {
    continueWatching("continue_watching"), comingSoon("coming_soon");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    RailType(String value) {
        this.value = value;
    }
}
