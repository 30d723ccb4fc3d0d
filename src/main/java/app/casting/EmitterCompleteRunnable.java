package app.casting;

/**
 * Both variants run the same body, so the variant value does not change behaviour. Each one calls
 * a() on the emitter.
 */
public final class EmitterCompleteRunnable implements oc.a_2 {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final jc.h_2 emitter;

    public EmitterCompleteRunnable(jc.h_2 emitter, int variant) {
        this.variant = variant;
        this.emitter = emitter;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                jc.a_2 emitter = this.emitter;
                emitter.a();
                return;
            }
            default: {
                jc.a_2 emitter = this.emitter;
                emitter.a();
                return;
            }
        }
    }
}
