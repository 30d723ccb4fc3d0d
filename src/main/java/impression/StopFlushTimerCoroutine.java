/*
 * Coroutine body that stops the flush timer started by FlushTimerStarter. It cancels the TimerTask
 * stored on the flusher, if there is one, and then clears that field.
 */
package impression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AppUtils;

import java.util.TimerTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.brisavo.velocirabbit.ImpressionFlusher$stopFlushTimer$1",
        f = "ImpressionFlusher.kt",
        l = {},
        m = "invokeSuspend"
)
public final class StopFlushTimerCoroutine extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final ImpressionFlusher flusher;


    @Override
    public final Object invoke(Object p1, Object p2) {
        return invoke((CoroutineScope)p1, (Continuation<? super Unit>)p2);
    }

    public final Object invoke(@NonNull() CoroutineScope p1, @Nullable() Continuation<? super Unit> p2) {
        ImpressionFlusher current = this.flusher;
        // Runs its body immediately on a fresh instance bound to the given continuation; nothing
        // in it suspends.
        StopFlushTimerCoroutine coroutine = new StopFlushTimerCoroutine(current, p2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@Nullable() Object result) {
        // Rethrows a failure result before doing any work.
        AppUtils.throwOnFailure(result);
        // A null task means no timer was started or it was already stopped, so a second call only
        // clears the field again.
        TimerTask task = this.flusher.flushTask;
        if (task != null) {
            task.cancel();
        }

        // Cleared so getTimerJob reports no running task and a later start can store a new one.
        this.flusher.flushTask = (TimerTask)null;

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation)(new StopFlushTimerCoroutine(this.flusher, completion));
    }

    public StopFlushTimerCoroutine(ImpressionFlusher flusher, Continuation completion) {
        super(2, completion);
        this.flusher = flusher;
    }
}
