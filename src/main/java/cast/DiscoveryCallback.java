/*
 * Callback contract for an SsdpDiscovery. Implementers must supply onResponse, onError and
 * onStopped, while onStarted defaults to doing nothing. The nested helper's onStarted only
 * null-checks discovery.
 */
package cast;

public interface DiscoveryCallback {
    default void onStarted(SsdpDiscovery discovery) {
    }

    void onResponse(SsdpDiscovery discovery, SsdpResponse response);

    void onError(SsdpDiscovery discovery, Exception exception);

    void onStopped(SsdpDiscovery discovery);

    final class DiscoveryCallbackUtils {
        public static void onStarted(DiscoveryCallback discoveryCallback, SsdpDiscovery discovery) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discovery, "discovery");
        }
    }
}
