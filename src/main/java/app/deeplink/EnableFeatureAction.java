/*
 * Singleton zero-argument action that turns ConnectivityMonitor's wifi setting on each time it
 * runs.
 */
package app.deeplink;

import app.network.body.ConnectivityMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnableFeatureAction extends Lambda implements Function0 {
    public static final EnableFeatureAction INSTANCE = new EnableFeatureAction();

    public EnableFeatureAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        ConnectivityMonitor.setWifiEnabled(true);
        return Unit.INSTANCE;
    }
}
