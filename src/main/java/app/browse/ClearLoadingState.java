/*
 * Completion callback that writes false for `key` into `SwipeRequest.selectionState` via
 * `AppUtils.putInMap`, clearing that key's flag, and returns `Unit`.
 */
package app.browse;

import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearLoadingState extends Lambda implements Function0 {
    public ClearLoadingState(String str) {
        super(0);
        this.key = str;
    }

    @Override
    public Object invoke() {
        AppUtils.putInMap(SwipeRequest.selectionState, Boolean.FALSE, this.key);
        return Unit.INSTANCE;
    }

    public final String key;
}
