/*
 * Action that, when run, completes the ObservableEmitter it was built with.
 */
package app.casting;

public final class EmitterCompleteRunnable implements io.reactivex.functions.Action {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final io.reactivex.ObservableEmitter emitter;

    public EmitterCompleteRunnable(io.reactivex.ObservableEmitter emitter, int variant) {
        this.variant = variant;
        this.emitter = emitter;
    }

    @Override
    public final void run() {
        // Both branches call onComplete on the same emitter, so the variant value does not change
        // what happens. Once completed, the emitter delivers no further items, per the RxJava
        // contract.
        switch (this.variant) {
            case 0: {
                io.reactivex.Emitter emitter = this.emitter;
                emitter.onComplete();
                return;
            }
            default: {
                io.reactivex.Emitter emitter = this.emitter;
                emitter.onComplete();
                return;
            }
        }
    }
}
