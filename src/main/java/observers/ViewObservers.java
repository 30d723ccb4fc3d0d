package observers;

import app.compat.GridViewUtils;
import app.binding.Reactive;
import io.reactivex.functions.Consumer;

/**
 * The visibility binding of app.compat.GridViewUtils under the names the media play card uses:
 * observeView/observeLayout wrap the view, toObserver turns it into a consumer of Booleans
 * (true shows it, false hides it).
 */
public final class ViewObservers {
    private ViewObservers() {
    }

    public static <V> Reactive<V> observeView(V view) {
        return GridViewUtils.wrapView(view);
    }

    public static <V> Reactive<V> observeLayout(V layout) {
        return GridViewUtils.wrapLayout(layout);
    }

    public static Consumer<Object> toObserver(Reactive<?> reactive) {
        return GridViewUtils.visibilityConsumer(reactive);
    }
}
