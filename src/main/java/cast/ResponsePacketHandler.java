package cast;

@xd.e_2(c = "com.brisavo.rgkit.cast.resources.SSDPDiscovery$handleResponsePacket$1", f = "RGSSPDDiscovery.kt", l = {}, m = "invokeSuspend")
public final class ResponsePacketHandler extends xd.i_2 implements ce.p_2 {
    public final SsdpDiscovery discovery;
    public final SsdpResponse response;

    @Override
    public Object g(Object scopeObject, Object continuationObject) {
        sg.w_2 coroutineScope = (sg.w_2) scopeObject;
        vd.d_2 continuation = (vd.d_2) continuationObject;
        SsdpDiscovery discovery = this.discovery;
        SsdpResponse ssdpResponse = this.response;
        new ResponsePacketHandler(discovery, ssdpResponse, continuation);
        rd.n_2 unit = rd.n_2.a;
        c0.b_2.X(unit);
        // The listener is read when the body runs, not when the packet arrived, so a listener set
        // in between still receives it.
        DiscoveryCallback discoveryCallback = discovery.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onResponse(discovery, ssdpResponse);
        }
        return unit;
    }

    @Override
    public final Object k(Object result) {
        c0.b_2.X(result);
        DiscoveryCallback discoveryCallback = this.discovery.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onResponse(this.discovery, this.response);
        }
        return rd.n_2.a;
    }

    public ResponsePacketHandler(SsdpDiscovery discovery, SsdpResponse response, vd.d_2<? super ResponsePacketHandler> continuation) {
        super(2, (vd.d_2) continuation);
        this.discovery = discovery;
        this.response = response;
    }

    @Override
    public final vd.d_2<rd.n_2> b(Object value, vd.d_2<?> continuation) {
        return (vd.d_2<rd.n_2>) (vd.d_2) new ResponsePacketHandler(this.discovery, this.response, (vd.d_2) continuation);
    }
}
