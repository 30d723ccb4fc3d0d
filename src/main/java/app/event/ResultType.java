package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum ResultType {
    service("service"), person("person");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    ResultType(String value) {
        this.value = value;
    }
}
