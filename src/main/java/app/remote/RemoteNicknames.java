package app.remote;

/**
 * The nicknames the user gave TVs (device id to nickname), which the settings store as a JSON map
 * under "RG_REMOTE_NICKNAMES"; the holder ActionResultHandler names while it saves them.
 */
public final class RemoteNicknames {
    public static final RemoteNicknames INSTANCE = new RemoteNicknames();

    private RemoteNicknames() {
    }
}
