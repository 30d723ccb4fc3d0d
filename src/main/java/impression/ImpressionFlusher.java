package impression;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds the flush interval in seconds; the timer starter multiplies it by 1000 to get
 * milliseconds.
 */
public final class ImpressionFlusher {
    public TimerTask flushTask;
    public double flushInterval;
    public final double getFlushInterval() {
        // Read under the read lock because a plain double write is not guaranteed atomic on the
        // JVM.
        ReentrantReadWriteLock reference = this.lock;
        Objects.requireNonNull(reference);
        Lock localLock = reference.readLock();
        Intrinsics.checkNotNullExpressionValue(localLock, "readLock()");
        Lock readLock = localLock;

        Object value;
        readLock.lock();

        try {
            value = Double.valueOf(this.flushInterval);
        } finally {
            readLock.unlock();
        }

        return ((Number)value).doubleValue();
    }
    public FlushScheduler flusher;
    public final NamedReadWriteLock lock;

    public ImpressionFlusher(double flushInterval) {
       this.lock =
        new NamedReadWriteLock(
          "com.example.velocirabbits.flush.interval.lock"
        );

       this.flushInterval = flushInterval;
    }

    /** The running flush task, or null when no timer was started. */
    public final java.util.TimerTask getTimerJob() {
        return flushTask;
    }

    /** Cancels the flush task (the body of stopFlushTimer). */
    public final Object stopTimer() {
        return new StopFlushTimerCoroutine(this, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** Starts the repeating flush task for the flusher held by weakSelf (the body of startFlushTimer). */
    public final Object startTimer(java.lang.ref.WeakReference<ImpressionFlusher> weakSelf) {
        return new FlushTimerStarter(this, weakSelf, null).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
