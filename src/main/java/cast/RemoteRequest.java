package cast;

/**
 * The requests sent to a TV (OutgoingMessage) under the name the device code uses.
 */
public final class RemoteRequest {
    private RemoteRequest() {
    }

    public static final class GetInstalledAppsRequest {
        public static final OutgoingMessage.GetInstalledAppsRequest INSTANCE = OutgoingMessage.GetInstalledAppsRequest.INSTANCE;

        private GetInstalledAppsRequest() {
        }
    }
}
