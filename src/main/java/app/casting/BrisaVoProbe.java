/*
 * Error handler for the first connection attempt that ConnectionSubscriber makes. It ignores the
 * throwable and instead requests the Reelgood app path on port 7335 of the same IP. A success goes
 * to ConnectionResultEmitter and a failure goes to CaseConsumer kind 6. Both write to the same
 * emitter, so downstream sees the result of this second attempt as if it were the first.
 */
package app.casting;

import app.binding.CaseConsumer;

import app.network.body.RequestClient;
import app.network.body.RequestDataType;

import app.cast.CastService;

public final class BrisaVoProbe implements io.reactivex.functions.Consumer {
    public final io.reactivex.ObservableEmitter $emitter;
    public final String $i;
    public final String $ip;
    public final RokuDevice this$0;

    public BrisaVoProbe(String str, RokuDevice rokuDevice, io.reactivex.ObservableEmitter emitter, String str2) {
        this.$ip = str;
        this.this$0 = rokuDevice;
        this.$emitter = emitter;
        this.$i = str2;
    }

    @Override
    public final void accept(Object obj) {
        String ip = this.$ip;
        RokuDevice rokuDevice = this.this$0;
        io.reactivex.ObservableEmitter emitter = this.$emitter;
        String i = this.$i;
        Throwable th = (Throwable) obj;
        io.reactivex.disposables.Disposable disposable = RequestClient.Companion.requestRaw(CastService.INSTANCE, "http://" + ip + ":7335/apps/Reelgood", null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null,
                null, null, 502, null).subscribe(new ConnectionResultEmitter(emitter, i, 7335), new CaseConsumer(emitter, i, 6), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Adding the request to the device's CompositeDisposable means that disposing the device's
        // subscriptions also cancels this retry request.
        io.reactivex.disposables.CompositeDisposable compositeDisposable = rokuDevice.subscriptions;
        compositeDisposable.add(disposable);
    }
}
