package cast;

public interface DiscoveryListener {
    /**
     * Receives the CastChannel each time the channel in use changes.
     */
    void onChannelChanged(CastChannel channel);
}
