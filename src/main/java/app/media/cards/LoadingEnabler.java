package app.media.cards;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import coil.request.LoadRequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Shared stateless options block that turns crossfade on for whatever image request it is applied to.
 */
public final class LoadingEnabler extends Lambda<Unit> implements Function1<LoadRequestBuilder, Unit> {
    public static final LoadingEnabler INSTANCE = new LoadingEnabler();

    public LoadingEnabler() {
        super(1);
    }

    @Override // ce.Function1
    public final Unit invoke(LoadRequestBuilder loadOptions) {
        LoadRequestBuilder loadObservable = loadOptions;
        Intrinsics.checkNotNullParameter(loadObservable, "$this$loadObservable");
        loadObservable.crossfade(true);
        return Unit.INSTANCE;
    }
}
