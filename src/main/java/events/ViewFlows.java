package events;

import app.binding.Reactive;
import app.view.ViewUtils;

/**
 * The view layout flows of app/view/ViewUtils.kt under the name the swipe holders call them by.
 */
public final class ViewFlows {
    private ViewFlows() {
    }

    /** The view's frame relative to its fragment's view (a Rect2) after each layout, without repeats. */
    public static io.reactivex.Observable<?> createEventFlow(Reactive<?> reactive) {
        return ViewUtils.createEventFlow(reactive);
    }

    /** The view's bounds after each layout, without repeats. */
    public static io.reactivex.Observable<?> createStateFlow(Reactive<?> reactive) {
        return ViewUtils.createStateFlow(reactive);
    }
}
