package cast;

import java.util.List;
import io.reactivex.Observable;

/**
 * A named source of devices, each of which may need pairing through pair.
 */
public interface CastDeviceList {
    String getName();

    List<RemoteKey> getDevices();

    PairingStatus pair(RemoteKey remoteKey);

    Observable<List<RemoteKey>> observeDevices();
}
