package upload;

import app.popup.Item;

/**
 * DataTransport's work initializer (a stand-in until the merged code points at the served transport-runtime) under the package the merged code names:
 * every destination the store holds events for is handed to the scheduler (TaskAdapter.call).
 */
public final class Syncer {
    public final Source source;
    public final Store store;

    public Syncer(Source source, Store store) {
        this.source = source;
        this.store = store;
    }

    /** The destinations that have stored events. */
    public interface Source {
        Iterable<Item> getItems();
    }

    /** Schedules the upload of one destination's events; attempt counts from 1. */
    public interface Store {
        void markSynced(Item item, int attempt);
    }
}
