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
}
