package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum ToggleState {
    on("on"), off("off");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ToggleState(String value) {
        this.value = value;
    }
}
