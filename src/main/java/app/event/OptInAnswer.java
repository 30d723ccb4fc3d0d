package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum OptInAnswer {
    yes("yes"), no("no");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    OptInAnswer(String value) {
        this.value = value;
    }
}
