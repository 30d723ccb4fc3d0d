/*
 * Error callback that writes false for `key` into `SwipeRequest.selectionState`. This is the same
 * map `ClearLoadingState` clears on completion, so success and failure both end with the key's
 * flag false.
 */
package app.browse;

import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearLoadingStateOnFailure extends Lambda implements Function1 {
    public ClearLoadingStateOnFailure(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        // A null error throws here, and the flag then stays as it was.
        Intrinsics.checkNotNullParameter((Throwable) obj, "error");
        AppUtils.putInMap(SwipeRequest.selectionState, Boolean.FALSE, this.key);
        return Unit.INSTANCE;
    }

    public final String key;
}
