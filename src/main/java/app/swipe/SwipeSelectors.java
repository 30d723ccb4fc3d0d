package app.swipe;

import app.content.SwipeSession;
import app.details.SwipeViewModel;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;

/** What the swipe screens select from a session's view model. */
public final class SwipeSelectors {
    private SwipeSelectors() {
    }

    /** The number of matched titles (the session's items), again each time the session is updated. */
    public static final Function<SwipeViewModel, ObservableSource<Integer>> SELECTED_ROWS = viewModel ->
            new ObservableMap<SwipeSession, Integer>(new ObservableFromPublisher<SwipeSession>(viewModel.session.<SwipeSession>asFlowable()),
                    session -> session.getItems().size());
}
