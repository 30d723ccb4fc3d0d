package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum SelectionScope {
    all("all"), some("some"), none("none");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    SelectionScope(String value) {
        this.value = value;
    }
}
