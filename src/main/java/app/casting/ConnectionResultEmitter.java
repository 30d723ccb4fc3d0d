package app.casting;

import app.view.ErrorLogger;

import realmaccess.RealmProvider;

/**
 * Logs the connection, then emits the received value once and completes. The int argument is
 * ignored, and the logged port is always 7335.
 */
public final class ConnectionResultEmitter implements oc.e_2 {
    public final jc.h_2 $emitter;
    public final String $i;

    public ConnectionResultEmitter(jc.h_2 emitter, String str, int i) {
        this.$emitter = emitter;
        this.$i = str;
    }

    @Override
    public final void e(Object obj) {
        jc.a_2 emitter = this.$emitter;
        String i = this.$i;
        ErrorLogger.log(RealmProvider.instance, NavigationHost.INSTANCE, new ViewControllerState(i, 7335));
        emitter.b(obj);
        emitter.a();
    }
}
