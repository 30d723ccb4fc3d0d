/*
 * Stateless two-argument callback, shared through INSTANCE, that takes a LoadingViewHolder and a
 * Throwable. It null-checks both, logs the throwable as an error through Timber, and returns Unit,
 * and it makes no other use of the holder.
 */
package app.emptystate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogCallback extends Lambda implements Function2 {
    public static final ErrorLogCallback INSTANCE = new ErrorLogCallback();

    public ErrorLogCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((LoadingViewHolder) obj, "$this$subscribeWeak");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "throwable");
        timber.log.Timber.Forest.e(th);
        return Unit.INSTANCE;
    }
}
