/*
 * Ignores its argument and launches a SetSeasonState job in RGKit.scope, built from the stored
 * key, enabled flag, notify flag and source.
 */
package app.browse;

import app.core.RGKit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshListingAction extends Lambda implements Function1 {
    public final String key;
    public final boolean enabled;
    public final boolean notify;
    public final String source;

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        CoroutineScope scope = RGKit.scope;
        // A null scope skips the launch without any error, and the stored values go unused for
        // this call.
        if (scope != null) {
            new SetSeasonState(this.key, this.enabled, this.notify, this.source).launchIn(scope);
        }
        return Unit.INSTANCE;
    }

    public RefreshListingAction(String pKey, boolean enabled, boolean notify, String source) {
        super(1);
        this.key = pKey;
        this.enabled = enabled;
        this.notify = notify;
        this.source = source;
    }
}
