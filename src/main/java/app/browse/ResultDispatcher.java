/*
 * Delivers one captured value to an Rx emitter and then completes the emitter.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultDispatcher extends Lambda implements Function0 {
    public final io.reactivex.ObservableEmitter<Object> $emitter;
    public final Object $value;

    public ResultDispatcher(final io.reactivex.ObservableEmitter<Object> $emitter, final Object $value) {
        super(0);
        this.$emitter = $emitter;
        this.$value = $value;
    }

    @Override
    public Object invoke() {
        // onNext must come before onComplete; once completed, the emitter drops any further value,
        // so swapping the two would lose the result.
        this.$emitter.onNext(this.$value);
        this.$emitter.onComplete();
        return Unit.INSTANCE;
    }
}
