package app.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import reactive.SignalSink;

public final class TrueSignalBlockB extends Lambda implements Function0 {
    public final SignalSink<Object> channel;

    @Override
    public Object invoke() {
        channel.emit(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public TrueSignalBlockB(SignalSink<Object> disposableVal) {
        super(0);
        channel = disposableVal;
    }
}
