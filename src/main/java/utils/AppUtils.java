package utils;

import com.jakewharton.rxbinding3.internal.Preconditions;

import io.reactivex.Observer;

/**
 * The main-thread check of the view event sources: true on the main thread; elsewhere the observer
 * gets an error and false is returned.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean checkMainThread(Observer<?> observer) {
        return Preconditions.checkMainThread(observer);
    }
}
