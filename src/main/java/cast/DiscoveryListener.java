package cast;

public interface DiscoveryListener {
    /**
     * Receives each device that a discovery client finds.
     */
    void onEvent(CastChannel channel);

    /** onEvent, under the name the device lookups call it by. */
    default void onDeviceDiscovered(CastChannel channel) {
        onEvent(channel);
    }

    /** onEvent, under the name the webOS device lookup calls it by. */
    default void onDeviceFound(CastChannel channel) {
        onEvent(channel);
    }
}
