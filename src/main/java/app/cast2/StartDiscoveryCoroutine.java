package app.cast2;

import ce.p_2;

import rd.n_2;

@xd.e_2(c = "com.brisavo.rgkit.cast.services.discoverClients.RGCastDeviceDIALDiscoveryClient$startDiscovery$1", f = "RGCastDeviceDIALDiscoveryClient.kt", l = {}, m = "invokeSuspend")
/* compiled from: RGCastDeviceDIALDiscoveryClient.kt */
public final class StartDiscoveryCoroutine extends xd.i_2 implements p_2 {
    public final DialDiscoveryClient client;
    public final int intervalSeconds;

    public StartDiscoveryCoroutine(DialDiscoveryClient dialDiscoveryClient, int intervalSeconds, vd.d_2<? super StartDiscoveryCoroutine> continuation) {
        super(2, (vd.d_2) continuation);
        this.client = dialDiscoveryClient;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public final vd.d_2<n_2> b(Object value, vd.d_2<?> continuation) {
        // The copy keeps the same client and interval.
        return (vd.d_2<n_2>) (vd.d_2) new StartDiscoveryCoroutine(this.client, this.intervalSeconds, (vd.d_2) continuation);
    }

    @Override
    public Object g(Object scope, Object continuation) {
        new StartDiscoveryCoroutine(this.client, this.intervalSeconds, (vd.d_2) continuation);
        n_2 unit = n_2.a;
        c0.b_2.X(unit);
        // The search target is the DIAL multiscreen service URN, so only devices advertising it
        // answer.
        this.client.discoveryController.discover(this.intervalSeconds, "urn:dial-multiscreen-org:service:dial:1");
        return unit;
    }

    @Override
    public final Object k(Object result) {
        c0.b_2.X(result);
        this.client.discoveryController.discover(this.intervalSeconds, "urn:dial-multiscreen-org:service:dial:1");
        return n_2.a;
    }
}
