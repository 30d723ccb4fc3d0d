package app.casting;

/**
 * Variants 0 and 1 both emit TRUE. Any other variant ends the emitter with onError instead of
 * emitting a value.
 */
public final class TokenRefreshConsumer implements oc.e_2 {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final jc.h_2 emitter;

    public TokenRefreshConsumer(jc.h_2 emitter, int variant) {
        this.variant = variant;
        this.emitter = emitter;
    }

    @Override
    public final void e(Object obj) {
        switch (this.variant) {
            case 0: {
                jc.a_2 emitter = this.emitter;
                emitter.b(Boolean.TRUE);
                return;
            }
            case 1: {
                jc.a_2 emitter = this.emitter;
                emitter.b(Boolean.TRUE);
                return;
            }
            default: {
                jc.a_2 emitter = this.emitter;
                emitter.onError(new Exception("Token Refresh Succeeded"));
                return;
            }
        }
    }
}
