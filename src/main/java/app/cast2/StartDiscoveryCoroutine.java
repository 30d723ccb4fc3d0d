/*
 * Coroutine body launched by DialDiscoveryClient.startDiscovery; it starts the client's SSDP
 * search for the DIAL service type over the given interval. It keeps the client and the interval
 * so that create can make copies bound to new continuations.
 */
package app.cast2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.brisavo.rgkit.cast.services.discoverClients.RGCastDeviceDIALDiscoveryClient$startDiscovery$1", f = "RGCastDeviceDIALDiscoveryClient.kt", l = {}, m = "invokeSuspend")
/* compiled from: RGCastDeviceDIALDiscoveryClient.kt */
public final class StartDiscoveryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final DialDiscoveryClient client;
    // Passed unchanged to discover as its duration.
    public final int intervalSeconds;

    public StartDiscoveryCoroutine(DialDiscoveryClient dialDiscoveryClient, int intervalSeconds, kotlin.coroutines.Continuation<? super StartDiscoveryCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.client = dialDiscoveryClient;
        this.intervalSeconds = intervalSeconds;
    }

    // Returns a copy bound to the given continuation; the value argument is ignored.
    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new StartDiscoveryCoroutine(this.client, this.intervalSeconds, (kotlin.coroutines.Continuation) continuation);
    }

    // Starts the same search as invokeSuspend directly and returns Unit.
    @Override
    public Object invoke(Object scope, Object continuation) {
        new StartDiscoveryCoroutine(this.client, this.intervalSeconds, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        this.client.discoveryController.discover(this.intervalSeconds, "urn:dial-multiscreen-org:service:dial:1");
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the search is started.
        kotlin.ResultKt.throwOnFailure(result);
        this.client.discoveryController.discover(this.intervalSeconds, "urn:dial-multiscreen-org:service:dial:1");
        return Unit.INSTANCE;
    }
}
