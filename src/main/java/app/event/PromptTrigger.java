package app.event;

/**
 * Each constant's value matches its name and is returned by getValue.
 */
public enum PromptTrigger {
    button("button"), shake("shake"), other("other");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    PromptTrigger(String value) {
        this.value = value;
    }
}
