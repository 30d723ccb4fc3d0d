package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.Reactive;
import app.compat.GridViewUtils;
import io.reactivex.functions.Consumer;

/**
 * The view bindings of the filter popup bar: holderOf/wrapTarget wrap a view as a Reactive (its
 * target), the other functions turn the wrapped view into a consumer of one stream's values.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <V> Reactive<V> holderOf(V view) {
        return new Reactive<>(view);
    }

    public static <V> Reactive<V> wrapTarget(V view) {
        return new Reactive<>(view);
    }

    /** Sets the text of the wrapped TextView. */
    public static Consumer<Object> textBinding(Reactive<?> reactive) {
        return GridViewUtils.textConsumer(reactive);
    }

    /**
     * Sets the text alignment of the wrapped view; the bar's label gets 5 (view start) while a value
     * is set and 4 (centre) otherwise.
     */
    public static Consumer<Object> visibilityBinding(Reactive<?> reactive) {
        View view = (View) reactive.base;
        return value -> view.setTextAlignment((Integer) value);
    }

    /** Sets the text colour of the wrapped TextView from a colour resource id. */
    public static Consumer<Object> selectedBinding(Reactive<?> reactive) {
        TextView view = (TextView) reactive.base;
        return value -> view.setTextColor(ContextCompat.getColor(view.getContext(), (Integer) value));
    }

    /** Enables the wrapped view while the popup is open (the toggled state). */
    public static Consumer<Object> toggledBinding(Reactive<?> reactive) {
        return GridViewUtils.asEnabledConsumer(reactive);
    }
}
