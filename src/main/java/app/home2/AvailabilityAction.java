/*
 * Refreshes HomeRowsViewModel's rows when a Triple of Booleans calls for it. It passes the rows
 * relay to AppUtils.refreshListValue only when the first and third flags are true and the second
 * is false.
 */
package app.home2;

import app.util2.AppUtils;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AvailabilityAction extends Lambda implements Function2 {
    public static final AvailabilityAction instance = new AvailabilityAction();

    @Override
    public final Object invoke(Object obj, Object it) {
        HomeRowsViewModel $this$subscribeWeak = (HomeRowsViewModel) obj;
        Triple triple = (Triple) it;
        Intrinsics.checkNotNullParameter($this$subscribeWeak, "$this$subscribeWeak");
        Object first = triple.getFirst();
        Intrinsics.checkNotNullExpressionValue(first, "it.first");
        // The second flag is unboxed without a null check, so a null there throws
        // NullPointerException. For example, (true, false, true) refreshes the rows and (true,
        // true, true) does nothing.
        if ((Boolean) first && !(Boolean) triple.getSecond()) {
            Object third = triple.getThird();
            Intrinsics.checkNotNullExpressionValue(third, "it.third");
            if ((Boolean) third) {
                AppUtils.refreshListValue($this$subscribeWeak.rows);
            }
        }
        return Unit.INSTANCE;
    }

    public AvailabilityAction() {
        super(2);
    }
}
