package app.media.cards;

import de.Lambda;
import ce.Function1;
import loading.LoadOptions;
import pe.Intrinsics;
import rd.Unit;

/**
 * Shared stateless options block that turns loading on for whatever LoadOptions it is applied to.
 */
public final class LoadingEnabler extends Lambda implements Function1<LoadOptions, Unit> {
    public static final LoadingEnabler INSTANCE = new LoadingEnabler();

    public LoadingEnabler() {
        super(1);
    }

    @Override // ce.Function1
    public final Unit invoke(LoadOptions loadOptions) {
        LoadOptions loadObservable = loadOptions;
        Intrinsics.h(loadObservable, "$this$loadObservable");
        loadObservable.setEnabled(true);
        return Unit.INSTANCE;
    }
}
