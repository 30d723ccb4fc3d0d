package persistence;

/**
 * The event store's default limits: 10 MB of storage.
 */
public final class StoreConfigHolder {
    public static final Object DEFAULT = new StoreConfig(10 * 1024 * 1024);
}
