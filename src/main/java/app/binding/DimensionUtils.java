package app.binding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** AppUtils.bindTo under the name the filter cells bind their views by. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Hands every value of source to consumer. */
    public static <T> Disposable bind(Observable<T> source, Consumer<? super T> consumer) {
        return AppUtils.bindTo(source, consumer);
    }

    /** bind under the name the filter option cells use. */
    public static <T> Disposable subscribeWith(Observable<T> source, Consumer<? super T> consumer) {
        return bind(source, consumer);
    }

    /** dp in whole pixels on this screen (AppUtils.dpToPixels), for paddings set in code. */
    public static int dpToPixels(int dp) {
        return AppUtils.dpToPixels(dp);
    }
}
