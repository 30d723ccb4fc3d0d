package app.casting;

import app.ui.MultiConsumer;

/**
 * On subscribe, runs the call. Values go to the emitter, and an error starts a fallback probe
 * against the device address.
 */
public final class ConnectionSubscriber implements jc.i_2 {
    public final jc.g_2 $call;
    public final String $i;
    public final String $ip;
    public final RokuDevice this$0;

    public ConnectionSubscriber(jc.g_2 observable, String str, String str2, RokuDevice rokuDevice) {
        this.$call = observable;
        this.$i = str;
        this.$ip = str2;
        this.this$0 = rokuDevice;
    }

    @Override
    public final void d(jc.h_2 emitter) {
        jc.g_2 call = this.$call;
        String i = this.$i;
        String ip = this.$ip;
        RokuDevice rokuDevice = this.this$0;
        call.K(new MultiConsumer(emitter, i, 3), new BrisaVoProbe(ip, rokuDevice, emitter, i), qc.a_2.c, qc.a_2.d);
    }
}
