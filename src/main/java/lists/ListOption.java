package lists;

import app.model.lists.SetupOption;

/**
 * Setup options that carry a single value.
 */
public final class ListOption {

    private ListOption() {
    }

    /**
     * The service is offline; message is the server's status text.
     */
    public static final class Entry implements SetupOption {
        public final String message;

        public Entry(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "Entry(message=" + message + ')';
        }
    }
}
