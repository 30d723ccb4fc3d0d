/*
 * Executes the built OkHttp request synchronously on subscription and reports the outcome to the
 * optional listeners and to the Observable emitter. Status codes 200 to 399 count as success. On
 * success, the body text, or an empty string when there is none, goes to the success listener and
 * onNext, then the finish listener and onComplete run. Any other status becomes an
 * HttpError.Failure passed to the error listener and onError.
 */
package impression;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RequestEmitter implements io.reactivex.ObservableOnSubscribe {
    public final ApiClient owner;
    public final okhttp3.Request.Builder urlRequest;
    public final Function1 onErrorListener;
    public final Function1 onSuccessListener;
    public final Function0 onFinishListener;

    public RequestEmitter(ApiClient owner, okhttp3.Request.Builder urlRequest, Function1 onErrorListener,
            Function1 onSuccessListener, Function0 onFinishListener) {
        this.owner = owner;
        this.urlRequest = urlRequest;
        this.onErrorListener = onErrorListener;
        this.onSuccessListener = onSuccessListener;
        this.onFinishListener = onFinishListener;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        try {
            // execute blocks the calling thread, which call places on the IO scheduler; each
            // subscription, including each retry, builds and sends a fresh request from the
            // builder.
            okhttp3.Response response = (owner.getClient().newCall(urlRequest.build())).execute();
            Throwable failure = null;
            try {
                okhttp3.Response status = response;
                // Redirect codes such as 304 pass both checks, so their body is emitted as a
                // success.
                if (!new kotlin.ranges.IntRange(200, 299).contains(status.code())) {
                    okhttp3.Response redirectStatus = response;
                    if (!new kotlin.ranges.IntRange(300, 399).contains(redirectStatus.code())) {
                        HttpError.Failure error = new HttpError.Failure(response.code(), response.message());
                        if (onErrorListener != null) {
                            onErrorListener.invoke(error);
                        }
                        emitter.onError(error);
                        return;
                    }
                }
                okhttp3.ResponseBody body = response.body();
                String responseBody;
                if (body != null) {
                    responseBody = body.string();
                    if (responseBody == null) {
                        responseBody = "";
                    }
                } else {
                    responseBody = "";
                }

                if (onSuccessListener != null) {
                    onSuccessListener.invoke(responseBody);
                }
                emitter.onNext(responseBody);
                if (onFinishListener != null) {
                    onFinishListener.invoke();
                }
                emitter.onComplete();
                okhttp3.ResponseBody bodyToClose = response.body();
                if (bodyToClose != null) {
                    bodyToClose.close();
                }
                response.close();
            } catch (Throwable thrown) {
                failure = thrown;
                throw thrown;
            } finally {
                // closeFinally closes the response once more; if that close fails after an earlier
                // error, the close failure is added as suppressed instead of hiding the first
                // error.
                kotlin.io.CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable thrown) {
            // Exceptions from execute or from the listeners are rethrown unchecked;
            // ObservableCreate catches what subscribe throws and forwards it to onError without
            // calling the error listener.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions without declaring them */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
