package app.casting;

import lists.ListOption;

import grid2.SetupResult;

import util.AppUtils;

/**
 * kind 0 turns any error into false plus completion. Other kinds pass errors through, except one
 * HTTP status.
 */
public final class ErrorCallback implements oc.e_2 {
    public final int kind;
    public final jc.h_2 emitter;

    public ErrorCallback(jc.h_2 emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override
    public final void e(Object obj) {
        switch (this.kind) {
            case 0:
                jc.a_2 observer = this.emitter;
                Throwable th = (Throwable) obj;
                observer.b(Boolean.FALSE);
                observer.a();
                return;
            default:
                jc.a_2 observer2 = this.emitter;
                Throwable th2 = (Throwable) obj;
                // A 503 from this error type becomes a normal result holding a single entry built
                // from the response, followed by completion. It is not treated as a failure.
                if (th2 instanceof t1.a_2) {
                    wg.b0_2 httpResponse = ((t1.a_2) th2).v;
                    if (httpResponse.z == 503) {
                        observer2.b(new SetupResult(AppUtils.singletonListOf(new ListOption.Entry(httpResponse.y))));
                        observer2.a();
                        return;
                    }
                }
                observer2.onError(th2);
                return;
        }
    }
}
