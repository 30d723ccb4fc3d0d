package app.ui;

import app.details.SwipeFlowViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelFactory2 extends Lambda implements Function0 {
    public final SearchPartyFragment2 owner;

    @Override
    public Object invoke() {
        // The session id is read on each invoke, so it must be set before the model is first
        // requested.
        return new SwipeFlowViewModel(this.owner.getSessionId());
    }

    public ModelFactory2(SearchPartyFragment2 searchPartyFragment2) {
        super(0);
        this.owner = searchPartyFragment2;
    }
}
