/*
 * Supplies one process-wide HandlerScheduler bound to the main Looper, with asynchronous messages
 * off. It exposes the scheduler through three equivalent accessors. The static initializer fails
 * class loading if the scheduler cannot be built.
 */
package scheduling;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;

import io.reactivex.Scheduler;

public final class MainThreadSchedulers {

    public static final Scheduler mainThread;

    /** The main-thread scheduler, for callers that ask for it as a call. */
    public static Scheduler mainThread() {
        return mainThread;
    }

    static {
        Scheduler scheduler;
        try {
            // Reading the holder field initializes MainThreadHolder, which creates the main-looper
            // Handler at that moment.
            scheduler = MainThreadHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            // Any failure, including the null check above, is rethrown by wrapOrThrow as an
            // unchecked exception, wrapping it if it is checked, so it surfaces as an initializer
            // error.
            throw ExceptionHelper.wrapOrThrow(e);
        }
        mainThread = scheduler;
    }

    public static final class MainThreadHolder {
        public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }

    /** The main-thread scheduler under the short name some screens call. */
    public static Scheduler main() {
        // Same instance as mainThread() and getMainThread().
        return mainThread();
    }

    public static Scheduler getMainThread() {
        return Objects.requireNonNull(mainThread, "scheduler == null");
    }
}
