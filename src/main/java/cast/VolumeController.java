package cast;

/**
 * A discovery client: it searches the local network for devices of one platform.
 */
public interface VolumeController {
    void startDiscovery(int seconds);

    void stop();
}
