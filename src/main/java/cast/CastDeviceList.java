package cast;

import java.util.List;
import reactive.g_2;

/**
 * A named source of devices, each of which may need pairing through pair.
 */
public interface CastDeviceList {
    String getName();

    List<RemoteKey> getDevices();

    PairingStatus pair(RemoteKey remoteKey);

    g_2<List<RemoteKey>> observeDevices();
}
