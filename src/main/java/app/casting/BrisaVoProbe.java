package app.casting;

import app.binding.CaseConsumer;

import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import app.cast.CastService;

/**
 * Error handler for the first connection call. The original error is dropped, and a request to
 * port 7335 on the same address decides the outcome.
 */
public final class BrisaVoProbe implements oc.e_2 {
    public final jc.h_2 $emitter;
    public final String $i;
    public final String $ip;
    public final RokuDevice this$0;

    public BrisaVoProbe(String str, RokuDevice rokuDevice, jc.h_2 emitter, String str2) {
        this.$ip = str;
        this.this$0 = rokuDevice;
        this.$emitter = emitter;
        this.$i = str2;
    }

    @Override
    public final void e(Object obj) {
        String ip = this.$ip;
        RokuDevice rokuDevice = this.this$0;
        jc.h_2 emitter = this.$emitter;
        String i = this.$i;
        Throwable th = (Throwable) obj;
        mc.b_2 disposable = RequestClient.Companion.requestRaw(CastService.INSTANCE, "http://" + ip + ":7335/apps/Reelgood", null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null,
                null, null, 502, null).K(new ConnectionResultEmitter(emitter, i, 7335), new CaseConsumer(emitter, i, 6), qc.a_2.c, qc.a_2.d);
        // The request is kept in the device's composite so it can be disposed along with the
        // device's other work.
        mc.a_2 compositeDisposable = rokuDevice.compositeDisposable;
        compositeDisposable.a(disposable);
    }
}
