package app.compat;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.binding.Reactive;
import app.drawable.DagoFont;
import app.drawable.Rect2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import kotlin.jvm.functions.Function2;

/**
 * View-binding helpers: wrap a view as a Reactive, turn a Reactive into a Consumer that sets one
 * of the view's properties, inflate row layouts, and merge maps with a clash function.
 */
public final class GridViewUtils {

    private GridViewUtils() {
    }

    // ── Wrapping a view ─────────────────────────────────────────────────────────

    public static <V> Reactive<V> wrap(V view) {
        return new Reactive<>(view);
    }

    public static <V> Reactive<V> wrapView(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> wrapLayout(V layout) {
        return wrap(layout);
    }

    public static <V> Reactive<V> viewRef(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> toReactive(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> toTextReactive(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> getViewReactive(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> getReactive(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> viewStateOf(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> rootStateOf(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> of(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> ofView(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> ofTextView(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> asReactive(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> reactiveOf(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> rx(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> rxText(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> toConsumerTarget(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> textTarget(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> imageTarget(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> getTextSource(V view) {
        return wrap(view);
    }

    public static <V> Reactive<V> getLayoutSource(V view) {
        return wrap(view);
    }

    /** The text view as a Reactive whose layout changes a caller observes. */
    public static <V> Reactive<V> textLayoutChanges(V view) {
        return wrap(view);
    }

    /**
     * The view's frame (left, top, width and height in dp) at subscription and after each layout
     * that changes it.
     */
    public static Observable<Rect2> layoutChanges(View view) {
        return Observable.<Rect2>create(emitter -> {
            View.OnLayoutChangeListener listener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(frameOf(v));
                }
            };
            view.addOnLayoutChangeListener(listener);
            emitter.setCancellable(() -> view.removeOnLayoutChangeListener(listener));
            emitter.onNext(frameOf(view));
        }).distinctUntilChanged();
    }

    private static Rect2 frameOf(View view) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return new Rect2((int) (view.getLeft() / density), (int) (view.getTop() / density),
                (int) (view.getWidth() / density), (int) (view.getHeight() / density));
    }

    // ── Consumers of a wrapped view ──────────────────────────────────────────────

    /** Sets the text of the wrapped TextView; null clears it. */
    public static Consumer<Object> textConsumer(Reactive<?> reactive) {
        TextView view = (TextView) reactive.base;
        return value -> view.setText((CharSequence) value);
    }

    public static Consumer<Object> text(Reactive<?> reactive) {
        return textConsumer(reactive);
    }

    public static Consumer<Object> textSink(Reactive<?> reactive) {
        return textConsumer(reactive);
    }

    public static Consumer<Object> textSetter(Reactive<?> reactive) {
        return textConsumer(reactive);
    }

    public static Consumer<Object> toTextSetter(Reactive<?> reactive) {
        return textConsumer(reactive);
    }

    public static Consumer<Object> bindText(Reactive<?> reactive) {
        return textConsumer(reactive);
    }

    /** true shows the wrapped view, false hides it (GONE). */
    public static Consumer<Object> visibilityConsumer(Reactive<?> reactive) {
        View view = (View) reactive.base;
        return value -> view.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
    }

    public static Consumer<Object> visibility(Reactive<?> reactive) {
        return visibilityConsumer(reactive);
    }

    public static Consumer<Object> visible(Reactive<?> reactive) {
        return visibilityConsumer(reactive);
    }

    public static Consumer<Object> visibilitySetter(Reactive<?> reactive) {
        return visibilityConsumer(reactive);
    }

    /** true hides the wrapped view (GONE), false shows it: the swipe deck is hidden while it is empty. */
    public static Consumer<Object> visibilityFlow(Reactive<?> reactive) {
        View view = (View) reactive.base;
        return value -> view.setVisibility((Boolean) value ? View.GONE : View.VISIBLE);
    }

    /** true hides the wrapped view: the poster's TV badge is hidden for a title that is no show. */
    public static Consumer<Object> viewConsumer(Reactive<?> reactive) {
        return visibilityFlow(reactive);
    }

    public static Consumer<Object> toConsumer(Reactive<?> reactive) {
        return visibilityConsumer(reactive);
    }

    /** The options chip's title colour, from the colour resource id that its mapper gives (OptionsFilterView). */
    public static Consumer<Object> bindVisibility(Reactive<?> reactive) {
        return app.bindings.ViewBindings.selectedBinding(reactive);
    }

    public static Consumer<Object> asVisibilityConsumer(Reactive<?> reactive) {
        return visibilityConsumer(reactive);
    }

    /** Enables or disables the wrapped view. */
    public static Consumer<Object> enabledConsumer(Reactive<?> reactive) {
        View view = (View) reactive.base;
        return value -> view.setEnabled((Boolean) value);
    }

    /** The options chip's title alignment, 5 (view start) while it is set and 4 (centre) otherwise (OptionsFilterView). */
    public static Consumer<Object> bindEnabled(Reactive<?> reactive) {
        return app.bindings.ViewBindings.visibilityBinding(reactive);
    }

    public static Consumer<Object> asEnabledConsumer(Reactive<?> reactive) {
        return enabledConsumer(reactive);
    }

    /** Sets the text colour of the wrapped TextView from a colour resource id (the season and segment tabs' titles). */
    public static Consumer<Object> textColor(Reactive<?> reactive) {
        return app.bindings.ViewBindings.selectedBinding(reactive);
    }

    /** Sets the text colour (a colour value, not a resource id) of the wrapped TextView (the poster's status label). */
    public static Consumer<Object> textColorValue(Reactive<?> reactive) {
        TextView view = (TextView) reactive.base;
        return value -> view.setTextColor((Integer) value);
    }

    public static Consumer<Object> colorConsumer(Reactive<?> reactive) {
        return textColor(reactive);
    }

    /** Sets the text colour of the wrapped TextView from a colour resource id (the filter bar's title). */
    public static Consumer<Object> asTextColorConsumer(Reactive<?> reactive) {
        return app.bindings.ViewBindings.selectedBinding(reactive);
    }

    /** Sets the background colour of the wrapped view from a colour resource id. */
    public static Consumer<Object> asBackgroundColorConsumer(Reactive<?> reactive) {
        View view = (View) reactive.base;
        return value -> view.setBackgroundColor(ContextCompat.getColor(view.getContext(), (Integer) value));
    }

    /** true makes the wrapped view opaque, false transparent. */
    public static Consumer<Object> alphaFlow(Reactive<?> reactive) {
        View view = (View) reactive.base;
        return value -> view.setAlpha((Boolean) value ? 1f : 0f);
    }

    /** Applies a DagoFont (size and typeface) to the wrapped TextView. */
    public static Consumer<Object> style(Reactive<?> reactive) {
        TextView view = (TextView) reactive.base;
        return value -> {
            DagoFont font = (DagoFont) value;
            view.setTextSize(font.getSize());
            view.setTypeface(font.getTypeface());
        };
    }

    // ── Inflating ────────────────────────────────────────────────────────────────

    public static View inflate(ViewGroup parent, int layoutId, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToRoot);
    }

    /** inflate with Kotlin's default mask: bit 2 leaves attachToRoot at its default, false. */
    public static View inflateSpanned(ViewGroup parent, int layoutId, boolean attachToRoot, int mask) {
        return inflate(parent, layoutId, (mask & 2) == 0 && attachToRoot);
    }

    // ── Maps ─────────────────────────────────────────────────────────────────────

    /**
     * Puts every entry of source into target; where target already holds the key, the value
     * becomes clash(old, new).
     */
    @SuppressWarnings("unchecked")
    public static <K, V> void merge(Map<K, V> target, Map<? extends K, ? extends V> source, Function2 clash) {
        for (Map.Entry<? extends K, ? extends V> entry : source.entrySet()) {
            K key = entry.getKey();
            V value = entry.getValue();
            target.put(key, target.containsKey(key) ? (V) clash.invoke(target.get(key), value) : value);
        }
    }

    public static <K, V> void mergeInto(Map<K, V> target, Map<? extends K, ? extends V> source, Function2 clash) {
        merge(target, source, clash);
    }

    public static <K, V> void mergeMaps(Map<K, V> target, Map<? extends K, ? extends V> source, Function2 clash) {
        merge(target, source, clash);
    }

    public static <K, V> void putAllSorted(Map<K, V> target, Map<? extends K, ? extends V> source, Function2 clash) {
        merge(target, source, clash);
    }

    /** Puts every entry of source into target; source wins on a clash. */
    public static <K, V> void mergeFilters(Map<K, V> target, Map<? extends K, ? extends V> source) {
        target.putAll(source);
    }
}
