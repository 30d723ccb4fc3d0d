package app.media.cards;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import loading.LoadOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Shared stateless options block that turns loading on for whatever LoadOptions it is applied to.
 */
public final class LoadingEnabler extends Lambda<Unit> implements Function1<LoadOptions, Unit> {
    public static final LoadingEnabler INSTANCE = new LoadingEnabler();

    public LoadingEnabler() {
        super(1);
    }

    @Override // ce.Function1
    public final Unit invoke(LoadOptions loadOptions) {
        LoadOptions loadObservable = loadOptions;
        Intrinsics.checkNotNullParameter(loadObservable, "$this$loadObservable");
        loadObservable.setEnabled(true);
        return Unit.INSTANCE;
    }
}
