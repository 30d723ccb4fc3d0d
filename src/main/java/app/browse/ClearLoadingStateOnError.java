/*
 * Error callback that takes a non-null `Throwable` and writes false for `key` into
 * `ApiClient.loadingStates`, not into `SwipeRequest.selectionState` as the sibling failure
 * callback does.
 */
package app.browse;

import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearLoadingStateOnError extends Lambda implements Function1 {
    public ClearLoadingStateOnError(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument throws here, before the flag is touched.
        Intrinsics.checkNotNullParameter((Throwable) obj, "error");
        AppUtils.putInMap(ApiClient.loadingStates, Boolean.FALSE, this.key);
        return Unit.INSTANCE;
    }

    public final String key;
}
