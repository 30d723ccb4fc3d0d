/*
 * Provides RxJava-style plugin hooks: a scheduler factory that rejects a null result, and a global
 * error sink that normalizes errors before handing them to an optional handler or the thread's
 * uncaught-exception handler.
 */
package app.reactive;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ExceptionHelper;
import java.util.concurrent.Callable;

public final class ReactivePlugins {
    /**
     * Volatile so a handler set on one thread is seen by reporting threads; null means errors go
     * straight to the uncaught handler.
     */
    public static volatile Consumer<? super Throwable> errorHandler;

    public static Scheduler createScheduler(Callable<Scheduler> defaultScheduler) {
        try {
            Scheduler scheduler = defaultScheduler.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return scheduler;
        } catch (Throwable ex) {
            // wrapOrThrow rethrows Errors, returns runtime exceptions as they are and wraps
            // checked ones in a RuntimeException, so the null-result NullPointerException leaves
            // unchanged.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static void reportError(Throwable error) {
        // Read once so a concurrent change cannot swap the handler partway through the call.
        Consumer<? super Throwable> f = errorHandler;
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These listed exception types pass unchanged; anything else, such as an IOException,
            // is wrapped in UndeliverableException.
            if (!(error instanceof OnErrorNotImplementedException
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof CompositeException)) {
                error = new UndeliverableException(error);
            }
        }

        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e2) {
                e2.printStackTrace(); // NOPMD
                Thread currentThread = Thread.currentThread();
                // A failing handler sends its own exception to the uncaught handler, then falls
                // through so the original error is printed and delivered too.
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e2);
            }
        }
        error.printStackTrace(); // NOPMD

        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /** RxJavaPlugins.onError under the name the inlined subscriptions call: reportError. */
    public static void onError(Throwable error) {
        reportError(error);
    }
}
