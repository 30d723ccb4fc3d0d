package y3;

import app.cast2.QueryDialAppsLambda;
import app.cast2.ResolveRokuDeviceLambda;
import app.cast2.RokuDiscoveryClient;
import cast.SsdpResponse;
import kotlin.jvm.internal.Ref.ObjectRef;
import realmaccess.RealmProvider;

/**
 * Completion of a Roku's description request (kind 5): the device's record is found or made from
 * the response, then the device is asked for its apps (as the DIAL client does with its device).
 */
public final class ServiceAction implements io.reactivex.functions.Action {
    public final Object first;
    public final Object second;
    public final int kind;

    public ServiceAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        RokuDiscoveryClient client = (RokuDiscoveryClient) this.first;
        SsdpResponse service = (SsdpResponse) this.second;
        // Both blocks share this holder: the lookup writes the device's key, the query reads it.
        ObjectRef<String> deviceId = new ObjectRef<>();
        RealmProvider.instance.write(new ResolveRokuDeviceLambda(service, deviceId));
        new QueryDialAppsLambda(deviceId, client).invoke();
    }
}
