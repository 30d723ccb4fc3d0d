/*
 * Coroutine body that hands one parsed SsdpResponse to the listener of its SsdpDiscovery. Both
 * invoke and invokeSuspend call listener.onResponse with the stored discovery and response, and
 * they skip the call when listener is null. create builds a fresh copy bound to a new
 * continuation. Neither path suspends, so a run finishes in one step and returns Unit.
 */
package cast;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.brisavo.rgkit.cast.resources.SSDPDiscovery$handleResponsePacket$1", f = "RGSSPDDiscovery.kt", l = {}, m = "invokeSuspend")
public final class ResponsePacketHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SsdpDiscovery discovery;
    public final SsdpResponse response;

    @Override
    public Object invoke(Object scopeObject, Object continuationObject) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scopeObject;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) continuationObject;
        SsdpDiscovery discovery = this.discovery;
        SsdpResponse ssdpResponse = this.response;
        new ResponsePacketHandler(discovery, ssdpResponse, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        // The listener is read when the body runs, not when the handler was built, so a listener
        // set or cleared in between is the one that counts.
        DiscoveryCallback discoveryCallback = discovery.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onResponse(discovery, ssdpResponse);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows the exception when the coroutine was resumed with a failed
        // Result, so onResponse is not called in that case.
        kotlin.ResultKt.throwOnFailure(result);
        DiscoveryCallback discoveryCallback = this.discovery.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onResponse(this.discovery, this.response);
        }
        return kotlin.Unit.INSTANCE;
    }

    public ResponsePacketHandler(SsdpDiscovery discovery, SsdpResponse response, kotlin.coroutines.Continuation<? super ResponsePacketHandler> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.discovery = discovery;
        this.response = response;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ResponsePacketHandler(this.discovery, this.response, (kotlin.coroutines.Continuation) continuation);
    }
}
