/*
 * A change callback that throws on a null Changes and otherwise ignores it. FilterViewModel gives
 * it to the Type toggle.
 */
package app.filter2;

import app.filter2.Option.Changes;

public final class NoOpChangeHandlerType extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Changes, kotlin.Unit> {
    public static final NoOpChangeHandlerType INSTANCE = new NoOpChangeHandlerType();

    public NoOpChangeHandlerType() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(Changes it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return kotlin.Unit.INSTANCE;
    }
}
