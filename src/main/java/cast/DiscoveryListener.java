package cast;

public interface DiscoveryListener {
    /**
     * Receives each device that a discovery client finds.
     */
    void onEvent(CastChannel channel);
}
