/*
 * Coroutine body that starts the repeating flush timer for an ImpressionFlusher. invokeSuspend
 * reads the flush interval in seconds and converts it to milliseconds. If the weakly held flusher
 * is still alive, it schedules a FlushTask on a new Timer, using that value as both delay and
 * period, and records the task on the flusher so StopFlushTimerCoroutine can cancel it. FlushTask
 * holds only the weak reference, so once the flusher is collected each tick does nothing.
 */
package impression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.brisavo.velocirabbit.ImpressionFlusher$startFlushTimer$1",
        f = "ImpressionFlusher.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FlushTimerStarter extends SuspendLambda
implements Function2<Object, Object, Object> {
    // Strong reference, used only to read the interval; the weak one decides whether a timer is
    // made.
    public final ImpressionFlusher flusher;
    public final WeakReference<ImpressionFlusher> flusherRef;
    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((CoroutineScope) p1, (Continuation<? super Unit>) p2);
    }

    // Builds a fresh instance bound to the given continuation and runs its body at once; nothing
    // in it suspends.
    public final Object invoke(@NonNull() CoroutineScope p1, @Nullable() Continuation<? super Unit> p2) {
        ImpressionFlusher current = this.flusher;
        WeakReference<ImpressionFlusher> ref = this.flusherRef;
        FlushTimerStarter startFlushTimerStarter = new FlushTimerStarter(current, ref, p2);
        return startFlushTimerStarter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@Nullable() Object result) {
        AppUtils.throwOnFailure(result);
        // The cast truncates to whole seconds before scaling: 2.5 becomes 2 and then 2000 ms. The
        // result must be positive, because Timer.schedule requires a positive period.
        long flush = (long) this.flusher.getFlushInterval() * 1000L;
        // A timer is created only while the weakly held flusher exists; otherwise nothing is
        // scheduled and no task is stored.
        ImpressionFlusher target = this.flusherRef.get();
        if (target != null) {
            Timer newTimer = new Timer();
            WeakReference<ImpressionFlusher> ref = this.flusherRef;
            FlushTask task = new FlushTask(ref);
            newTimer.schedule((TimerTask)task, flush, flush);
            // Only the task is stored, not the Timer; cancelling this task is how the stop path
            // ends the ticks.
            target.flushTask = (TimerTask)task;
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new FlushTimerStarter(this.flusher, this.flusherRef, completion));
    }

    public FlushTimerStarter(ImpressionFlusher flusher, WeakReference<ImpressionFlusher> flusherRef, Continuation completion) {
        super(2, completion);
        this.flusher = flusher;
        this.flusherRef = flusherRef;
    }

    public static final class FlushTask extends TimerTask {
        public final WeakReference flusherRef;

        public FlushTask(WeakReference flusherRef) {
            super();
            this.flusherRef = flusherRef;
        }

        @Override
        public void run() {

            ImpressionFlusher it = (ImpressionFlusher)this.flusherRef.get();
            if (it != null) {
                FlushScheduler flusher = it.flusher;
                if (flusher != null) {
                    // Null means nothing runs after a timer-driven flush completes.
                    flusher.flush((Function0)null);
                }
            }
        }

    }
}
