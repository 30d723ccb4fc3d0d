package app.cast;

import ce.p_2;

import rd.n_2;

import vd.d_2;

import xd.e_2;
import xd.i_2;

@e_2(c = "com.brisavo.rgkit.cast.services.RGCastService$startDiscovery$1", f = "RGCastService.kt", l = {}, m = "invokeSuspend")
public final class StartDiscoveryContinuation extends i_2 implements p_2 {
    public final CastService this$0;

    public StartDiscoveryContinuation(CastService castService, d_2<? super StartDiscoveryContinuation> continuation) {
        super(2, (d_2) continuation);
        this.this$0 = castService;
    }

    @Override
    public final d_2<n_2> b(Object obj, d_2<?> continuation) {
        return (d_2<n_2>) (d_2) new StartDiscoveryContinuation(this.this$0, (d_2) continuation);
    }

    @Override
    public final Object k(Object obj) {
        c0.b_2.X(obj);
        // Clearing the flag lets the next startDiscovery call begin a new scan. g does the same
        // reset, so either entry point clears it.
        CastService.isDiscovering.e(Boolean.FALSE);
        return n_2.a;
    }

    @Override
    public Object g(Object obj, Object obj2) {
        StartDiscoveryContinuation startDiscoveryContinuation = new StartDiscoveryContinuation(this.this$0, (d_2) obj2);
        n_2 unit = n_2.a;
        c0.b_2.X(unit);
        CastService.isDiscovering.e(Boolean.FALSE);
        return unit;
    }
}
