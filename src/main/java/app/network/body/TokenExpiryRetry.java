/*
 * Decides, after a request error, how a retry through a token refresh proceeds. Given the error,
 * apply returns an Observable. When the session reports that a refresh is available and the
 * request allows it, that Observable is a one-second timer wrapped with RefreshRetryFunction for
 * the session, delayed one more second and logged on each item. Otherwise it is a single false
 * after one second. session and request are set at construction and only read.
 */
package app.network.body;

import app.actions.ActionResultHandler;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;
import timber.log.Timber;
import io.reactivex.internal.operators.observable.ObservableRetryWhen;
import io.reactivex.Observable;
import refresh.RefreshRetryFunction;

public final class TokenExpiryRetry<T, R> implements Function {
    public final RequestClient session;
    public final ServiceRequest request;

    @Override
    public Object apply(Object obj) {
        // The error is only null-checked; its type and message do not affect the choice.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        StringBuilder a = new StringBuilder("Handle Token Expiry: ");
        a.append(session.isRefreshAvailable());
        a.append(" && ");
        a.append(request.shouldRefreshTokens);
        Timber.Forest.d(a.toString());
        // isRefreshAvailable is called again here, so the logged value and the one that picks the
        // branch come from separate calls.
        if (session.isRefreshAvailable() && request.shouldRefreshTokens) {
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // The timer is subscribed again up to 10 times if it fails.
            Observable<Long> retry = Observable.timer(1L, timeUnit).retry(10L);
            RequestClient requestClient = session;
            return new ObservableRetryWhen(retry, new RefreshRetryFunction(requestClient, 8)).delay(1L, timeUnit).doOnNext(ActionResultHandler.retryLogger);
        }
        // The answer without a refresh also waits one second before it is emitted.
        return Observable.just(false).delay(1L, TimeUnit.SECONDS);
    }

    public TokenExpiryRetry(RequestClient requestClient, ServiceRequest serviceRequest) {
        this.session = requestClient;
        this.request = serviceRequest;
    }
}
