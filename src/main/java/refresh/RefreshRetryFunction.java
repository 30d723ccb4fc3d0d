package refresh;

import app.network.body.RequestClient;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen handler of the wait before a request is repeated after a token refresh: an error
 * resubscribes while the client can still refresh its token and ends the wait otherwise.
 */
public final class RefreshRetryFunction implements Function<Observable<Throwable>, ObservableSource<?>> {
    public final RequestClient client;
    public final int kind;

    public RefreshRetryFunction(RequestClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(error -> client.isRefreshAvailable() ? Observable.just(error) : Observable.error(error));
    }
}
