/*
 * Consumer that signals the ObservableEmitter it was built with, with variant choosing the signal.
 */
package app.casting;

public final class TokenRefreshConsumer implements io.reactivex.functions.Consumer {
    // Selects which of the merged callback bodies runs
    public final int variant;
    public final io.reactivex.ObservableEmitter emitter;

    public TokenRefreshConsumer(io.reactivex.ObservableEmitter emitter, int variant) {
        this.variant = variant;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // The incoming value is ignored in every branch. Variants 0 and 1 both emit TRUE and leave
        // the stream open. Any other variant ends the stream through onError with an Exception
        // whose message is "Token Refresh Succeeded", so subscribers receive it on their error
        // path.
        switch (this.variant) {
            case 0: {
                io.reactivex.Emitter emitter = this.emitter;
                emitter.onNext(Boolean.TRUE);
                return;
            }
            case 1: {
                io.reactivex.Emitter emitter = this.emitter;
                emitter.onNext(Boolean.TRUE);
                return;
            }
            default: {
                io.reactivex.Emitter emitter = this.emitter;
                emitter.onError(new Exception("Token Refresh Succeeded"));
                return;
            }
        }
    }
}
