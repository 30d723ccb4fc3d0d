/*
 * Names three feedback triggers whose labels equal their constant names, read through getValue().
 */
package app.event;

public enum FeedbackTrigger {
    button("button"), shake("shake"), other("other");

    public final String value;

    public final String getValue() {
        return this.value;
    }

    FeedbackTrigger(String value) {
        this.value = value;
    }
}
