package binding;

import android.content.SharedPreferences;

/**
 * App helpers under the name these callers import; each is app.binding.AppUtils'.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static int dpToPixels(int dp) {
        return app.binding.AppUtils.dpToPixels(dp);
    }

    public static void putPreference(SharedPreferences preferences, Object value, String key) {
        app.binding.AppUtils.putPreference(preferences, value, key);
    }

    /** Hands every value of source to onNext; errors go to ErrorConsumer. */
    public static <T> io.reactivex.disposables.Disposable subscribeDefault(io.reactivex.Observable<T> source, io.reactivex.functions.Consumer<? super T> onNext) {
        return app.binding.AppUtils.subscribeDefault(source, onNext);
    }

    /** Pushes every value of source into the subject. */
    public static <T> io.reactivex.disposables.Disposable bindTo(io.reactivex.Observable<T> source, io.reactivex.Observer<? super T> subject) {
        return app.binding.AppUtils.bindToSubject(source, subject);
    }

    /** Hands every value of source to onNext (app.binding.AppUtils.subscribeSourceOn). */
    public static <T> io.reactivex.disposables.Disposable subscribeOn(io.reactivex.Observable<T> source, io.reactivex.functions.Consumer<? super T> onNext) {
        return app.binding.AppUtils.subscribeSourceOn(source, onNext);
    }

    /** Pushes every value of source into the relay (app.binding.AppUtils.bindTo). */
    public static <T> io.reactivex.disposables.Disposable bindInto(io.reactivex.Observable<T> source, io.reactivex.functions.Consumer<? super T> relay) {
        return app.binding.AppUtils.bindTo(source, relay);
    }

    /** The constraint toggle wrapped for weakReferenceOf and createSource. */
    public static <T extends app.ui.actions.ToggleState> app.binding.Reactive<T> wrapWith(T toggle) {
        return app.binding.AppUtils.wrapWith(toggle);
    }

    /**
     * Sets each value as the toggle's size or margin and applies it again, switched on
     * (app.binding.AppUtils.createSource with active true). The holder keeps the subscription in
     * its disposables and releases it in onCleared.
     */
    public static io.reactivex.functions.Consumer<Integer> weakReferenceOf(app.binding.Reactive<? extends app.ui.actions.ToggleState> toggle) {
        return app.binding.AppUtils.createSource(toggle, true);
    }

    /** Values that comparer accepts come after time, the others at once (app.binding.AppUtils.timeoutWithComparer). */
    public static <T> io.reactivex.Observable<T> timeoutWithComparer(io.reactivex.Observable<T> source, long time, java.util.concurrent.TimeUnit unit, io.reactivex.Scheduler scheduler, kotlin.jvm.functions.Function1<? super T, ?> comparer) {
        return app.binding.AppUtils.timeoutWithComparer(source, time, unit, scheduler, comparer);
    }
}
