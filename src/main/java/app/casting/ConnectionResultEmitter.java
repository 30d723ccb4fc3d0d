/*
 * Success consumer for the port-7335 retry. It first records port 7335 for device key i through a
 * SetDevicePortTransaction run via ErrorLogger.log on the Realm provider. It then passes the
 * response downstream and completes.
 */
package app.casting;

import app.view.ErrorLogger;

import realmaccess.RealmProvider;

public final class ConnectionResultEmitter implements io.reactivex.functions.Consumer {
    public final io.reactivex.ObservableEmitter $emitter;
    public final String $i;

    public ConnectionResultEmitter(io.reactivex.ObservableEmitter emitter, String str, int i) {
        this.$emitter = emitter;
        this.$i = str;
    }

    @Override
    public final void accept(Object obj) {
        io.reactivex.Emitter emitter = this.$emitter;
        String i = this.$i;
        ErrorLogger.log(RealmProvider.instance, null, new SetDevicePortTransaction(i, 7335));
        // Emits and completes only after the port update call returns, so subscribers see
        // completion after the port is written.
        emitter.onNext(obj);
        emitter.onComplete();
    }
}
