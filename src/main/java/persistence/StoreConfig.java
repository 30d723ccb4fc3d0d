package persistence;

/**
 * Limits of the event store.
 */
public final class StoreConfig {
    public final long maxStorageSizeBytes;

    public StoreConfig(long maxStorageSizeBytes) {
        this.maxStorageSizeBytes = maxStorageSizeBytes;
    }
}
