// Stand-in: DataTransport's PriorityMapping (a priority as the code stored in the event store's rows), for the
// merged library code in app/binding/DispatchTask.
package app.network.codes;

/**
 * Priority codes of the event store: DEFAULT is 0, VERY_LOW 1, HIGHEST 2.
 */
public final class CodeConverter {
    /** The priorities, in the order of their codes. */
    public enum Priority {
        DEFAULT, VERY_LOW, HIGHEST
    }

    private CodeConverter() {
    }

    /** The priority stored as code; an unknown code throws. */
    public static Priority fromCode(int code) {
        Priority[] priorities = Priority.values();
        if (code < 0 || code >= priorities.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return priorities[code];
    }
}
