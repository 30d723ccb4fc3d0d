package app.util;

import android.os.Handler;
import android.os.Looper;

import app.binding.AppUtils;
import app.ui.actions.ToggleState;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Small stream and unit helpers the layout DSL calls. */
public final class Extensions {
    private Extensions() {
    }

    public static int dpToPx(int dp) {
        return AppUtils.dpToPixels(dp);
    }

    /**
     * A consumer that sets the toggle's value; an active toggle is switched off with the old value
     * and on again with the new one, so the change is applied.
     */
    public static Consumer<Integer> asConsumer(final ToggleState toggle) {
        return value -> {
            boolean active = toggle.isActive();
            if (active) {
                toggle.setActive(false);
            }
            toggle.flags = value;
            if (active) {
                toggle.setActive(true);
            }
        };
    }

    /**
     * A consumer that hands each value to consumer on the main thread; with immediate set, a value
     * that arrives on the main thread is handed on at once instead of being posted.
     */
    public static <T> Consumer<T> onMainThread(final Consumer<T> consumer, final boolean immediate) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return value -> {
            if (immediate && Looper.myLooper() == Looper.getMainLooper()) {
                consumer.accept(value);
            } else {
                handler.post(() -> {
                    try {
                        consumer.accept(value);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                });
            }
        };
    }

    /** Subscribes consumer to source; errors are logged. */
    public static <T> Disposable bind(Observable<T> source, Consumer<? super T> consumer) {
        return source.subscribe(consumer, Timber::e);
    }

    /** The colour of a resource id in the context's theme. */
    public static int resolveColor(android.content.Context context, int id) {
        return app.view.ViewUtilsKotlin.getColorCompat(context, id);
    }

    /** The drawable of a resource id in the context's theme. */
    public static android.graphics.drawable.Drawable resolveDrawable(android.content.Context context, int id) {
        return app.view.ViewUtilsKotlin.getDrawableCompat(context, id);
    }

    /** Bold Proxima Nova at size for a view's context (app.util.AppUtils). */
    public static app.drawable.DagoFont createBoldTextStyleForView(android.view.View view, float size) {
        return app.util.AppUtils.createBoldTextStyleForView(view, size);
    }

    /** Sets the text size, in sp, of the wrapped TextView. */
    public static Consumer<Object> textSizeBinding(app.binding.Reactive<?> reactive) {
        android.widget.TextView view = (android.widget.TextView) reactive.base;
        return value -> view.setTextSize((Float) value);
    }

    /** Sends a UiEvent to Mixpanel (app.analytics.AppUtils.trackMixpanelEvent). */
    public static void trackEvent(app.event.UiEvent event) {
        app.analytics.AppUtils.trackMixpanelEvent(event);
    }

    /** Emits a copy of the relay's list with value appended (app.util.AppUtils.appendToList). */
    public static <T> void appendToList(com.jakewharton.rxrelay2.BehaviorRelay<java.util.ArrayList<T>> relay, T value) {
        app.util.AppUtils.appendToList(relay, value);
    }
}
