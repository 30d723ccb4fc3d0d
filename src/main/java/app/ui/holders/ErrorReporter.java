/*
 * A two-argument lambda that takes a CardRowHolder and a Throwable, checks that both are non-null,
 * logs the throwable at error level through Timber and returns Unit without otherwise touching the
 * holder.
 */
package app.ui.holders;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorReporter extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final ErrorReporter instance = new ErrorReporter();

    public ErrorReporter() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object error) {
        CardRowHolder holder = (CardRowHolder) receiver;
        Throwable throwable = (Throwable) error;
        Intrinsics.checkNotNullParameter(holder, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(throwable, "throwable");

        timber.log.Timber.Forest.e(throwable);
        return kotlin.Unit.INSTANCE;
    }
}
