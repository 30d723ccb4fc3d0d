/*
 * Impression lifecycle events, each carrying its name string in value.
 */
package impression;

public enum ImpressionEvent {
    entered("entered"),
    impression("impression"),
    exited("exited"),
    clicked("clicked");

    public final String value;

    ImpressionEvent(String s) {
        this.value = s;
    }
}
