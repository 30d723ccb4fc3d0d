package impression;

/**
 * The network state an impression reports as "network_state": none, cellular or wifi.
 */
public enum ConnectionState {
    none,
    cellular,
    wifi
}
