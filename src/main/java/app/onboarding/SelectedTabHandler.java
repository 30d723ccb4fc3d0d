/*
 * Reacts to a tab-bar selection by pushing the new index into the view model's index relay and
 * then tracking an analytics event built from the view model's current session. Index 0 tracks a
 * content click with the session's key. Index 1 tracks a matches click with the session id and the
 * item count. Any other index only updates the relay. The first lambda argument is ignored.
 */
package app.onboarding;

import app.analytics.Analytics;
import app.binding.Optional;
import app.content.SwipeSession;
import app.event.UiEvent;
import app.details.SwipeFlowViewModel;
import app.details.SwipeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectedTabHandler extends Lambda implements Function2 {
    public final SwipeFlowViewModel viewModel;

    @Override
    public Object invoke(Object subscribeWeak, Object it) {
        int index = (Integer) it;
        viewModel.indexSubject.accept(index);
        Optional box = viewModel.currentSession.getValue();
        // A null Optional leaves swipe null, so neither event is tracked.
        SwipeViewModel swipe = box == null ? null : (SwipeViewModel) box.value;
        switch (index) {
            case SwipeTabsViewHolder.defaultIndex: {
                SwipeSession content = swipe != null ? swipe.session : null;
                if (content != null) {
                    String pKey = content.getPKey();
                    if (pKey != null) {
                        Analytics.track(new UiEvent.SwipeContentClick(pKey));
                    }
                }
                break;
            }
            case 1: {
                if (swipe != null) {
                    String sessionId = swipe.sessionId;
                    if (sessionId != null && swipe.session != null) {
                        // The count of session items goes into the event, so a session with 3
                        // items gives SwipeMatchesClick(sessionId, 3).
                        int size = swipe.session.getItems().size();
                        Analytics.track(new UiEvent.SwipeMatchesClick(sessionId, size));
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public SelectedTabHandler(SwipeFlowViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }
}
