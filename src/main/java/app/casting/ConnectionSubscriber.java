/*
 * An Observable source that subscribes to a prepared connection call each time it is subscribed.
 * Values go to MultiConsumer kind 3. Errors go to BrisaVoProbe, which retries on port 7335 of the
 * same IP. Both attempts report to one emitter, so a single downstream stream carries whichever
 * attempt answers.
 */
package app.casting;

import app.ui.MultiConsumer;

public final class ConnectionSubscriber implements io.reactivex.ObservableOnSubscribe {
    public final io.reactivex.Observable $call;
    public final String $i;
    public final String $ip;
    public final RokuDevice this$0;

    public ConnectionSubscriber(io.reactivex.Observable observable, String str, String str2, RokuDevice rokuDevice) {
        this.$call = observable;
        this.$i = str;
        this.$ip = str2;
        this.this$0 = rokuDevice;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        io.reactivex.Observable call = this.$call;
        String i = this.$i;
        String ip = this.$ip;
        RokuDevice rokuDevice = this.this$0;
        call.subscribe(new MultiConsumer(emitter, i, 3), new BrisaVoProbe(ip, rokuDevice, emitter, i), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }
}
