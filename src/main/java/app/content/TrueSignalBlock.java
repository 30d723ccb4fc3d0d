/*
 * A no-argument block that emits Boolean.TRUE to its SignalSink on each call and returns Unit; the
 * second constructor adapts a DisposableObserver through SignalSink.of.
 */
package app.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import reactive.SignalSink;

public final class TrueSignalBlock extends Lambda implements Function0 {
    public final SignalSink<Object> channel;

    @Override
    public Object invoke() {
        // Emits on every invocation, so running the block twice sends TRUE twice.
        channel.emit(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public TrueSignalBlock(SignalSink<Object> disposableVal) {
        super(0);
        channel = disposableVal;
    }

    /** Signals go to the observer's onNext (the realm-write observable's emitter). */
    public TrueSignalBlock(reactive.DisposableObserver<Object> observer) {
        this(SignalSink.of(observer));
    }
}
