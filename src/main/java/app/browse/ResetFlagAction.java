/*
 * No-argument action that stores false under its captured key in ApiClient.stateFlags, clearing
 * that flag each time it runs.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import store.StoreHelpers;

public final class ResetFlagAction extends Lambda implements Function0 {
    public final String $key;

    public ResetFlagAction(final String $key) {
        super(0);
        this.$key = $key;
    }

    @Override
    public Object invoke() {
        StoreHelpers.put(ApiClient.stateFlags, Boolean.FALSE, this.$key);
        return Unit.INSTANCE;
    }
}
