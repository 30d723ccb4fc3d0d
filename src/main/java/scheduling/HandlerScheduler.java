/*
 * RxJava Scheduler that runs work on whatever thread an Android Handler belongs to. Each task is
 * wrapped in a ScheduledRunnable, which sends its errors to RxJavaPlugins.onError and can remove
 * itself from the handler queue. Direct scheduling posts a single message. A HandlerWorker tags
 * each of its messages with itself, so one dispose call drops all of that worker's pending tasks.
 * The async flag marks messages asynchronous, which lets them bypass the looper's synchronization
 * barriers.
 */
package scheduling;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.reactive.ReactivePlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is converted to milliseconds: 2 seconds becomes 2000. Sub-millisecond delays
        // truncate to 0 and run on the next pass of the looper.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Worker {

        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            final Disposable empty = EmptyDisposable.INSTANCE;
            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            // A disposed worker accepts no work and returns the shared empty disposable without
            // posting anything.
            if (disposed) {
                return empty;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return empty;
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // removeCallbacksAndMessages matches on the message obj, so this removes only messages
            // this worker posted; other users of the same handler are untouched.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {

        public final Handler handler;
        public final Runnable delegate;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public void dispose() {
            // Removal affects only a task still in the queue; a task that is already running
            // finishes.
            handler.removeCallbacks(this);

            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable t) {
                // An exception from the task is reported through RxJavaPlugins instead of escaping
                // into the Handler's message dispatch.
                io.reactivex.plugins.RxJavaPlugins.onError(t);
            }
        }
    }
}
