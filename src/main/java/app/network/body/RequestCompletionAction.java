/*
 * Runs when a service request finishes: it logs the method and URL, runs an optional completion
 * callback, and then completes the observer waiting on the request.
 */
package app.network.body;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import reactive.DisposableObserver;
import kotlin.Unit;

public final class RequestCompletionAction extends Lambda implements Function0 {
    public final ServiceRequest request;
    public final Function0<Unit> onComplete;
    public final DisposableObserver<Object> subscriber;

    @Override
    public Object invoke() {
        Timber.Forest.d(new StringBuilder().append('[')
                .append(request.method.value)
                .append("] Completed\n\tURL: ")
                .append(request.url)
                .toString());
        Function0<Unit> function0 = onComplete;
        if (function0 != null) {
            function0.invoke();
        }
        subscriber.onComplete();
        return Unit.INSTANCE;
    }

    public RequestCompletionAction(ServiceRequest request, Function0<Unit> function0, DisposableObserver<Object> disposableObserver) {
        // Arity 0 matches the no-argument Function0 this class implements.
        super(0);
        this.request = request;
        this.onComplete = function0;
        this.subscriber = disposableObserver;
    }
}
