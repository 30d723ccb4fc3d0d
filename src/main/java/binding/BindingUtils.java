package binding;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** The binding helpers of app.binding.AppUtils under the name the settings rows and router use. */
public final class BindingUtils {
    private BindingUtils() {
    }

    /** The distinct values of source, delivered on the main thread to onNext. */
    public static <T> Disposable subscribeOn(Observable<T> source, Consumer<? super T> onNext) {
        return app.binding.AppUtils.subscribeSourceOn(source, onNext);
    }

    public static int dpToPixels(int dp) {
        return app.binding.AppUtils.dpToPixels(dp);
    }

    public static void putPreference(SharedPreferences preferences, Object value, String key) {
        app.binding.AppUtils.putPreference(preferences, value, key);
    }
}
