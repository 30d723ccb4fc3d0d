package impression;

import ce.Function0;
import ce.Function1;

public final class RequestEmitter implements jc.i_2 {
    public final ApiClient owner;
    public final wg.z.a_2 urlRequest;
    public final Function1 onErrorListener;
    public final Function1 onSuccessListener;
    public final Function0 onFinishListener;

    public RequestEmitter(ApiClient owner, wg.z.a_2 urlRequest, Function1 onErrorListener,
            Function1 onSuccessListener, Function0 onFinishListener) {
        this.owner = owner;
        this.urlRequest = urlRequest;
        this.onErrorListener = onErrorListener;
        this.onSuccessListener = onSuccessListener;
        this.onFinishListener = onFinishListener;
    }

    @Override
    public final void d(jc.h_2 emitter) {
        try {
            // A new request is built from the builder on every subscription, so each subscriber
            // sends its own request.
            wg.b0_2 response = ((ah.e_2) owner.getClient().a(urlRequest.b())).c();
            Throwable failure = null;
            try {
                ResponseStatus status = e.c_2.l(response);
                // A status in 200–299 or in 300–399 passes. A 204 or a 302 goes on to the body,
                // while a 404 or a 500 becomes an error.
                if (!new ie.f_2(200, 299).g(status.code)) {
                    ResponseStatus redirectStatus = e.c_2.l(response);
                    if (!new ie.f_2(300, 399).g(redirectStatus.code)) {
                        HttpError.Failure error = new HttpError.Failure(response.z, response.y);
                        // The error listener runs before the emitter reports the error. The finish
                        // listener is not called on this path.
                        if (onErrorListener != null) {
                            onErrorListener.invoke(error);
                        }
                        emitter.onError(error);
                        return;
                    }
                }
                wg.d0_2 body = response.C;
                String responseBody;
                // A missing body or a null body text becomes an empty string, so the success
                // listener never receives null.
                if (body != null) {
                    responseBody = body.h();
                    if (responseBody == null) {
                        responseBody = "";
                    }
                } else {
                    responseBody = "";
                }

                // Order on success: success listener, emitted value, finish listener, completion.
                if (onSuccessListener != null) {
                    onSuccessListener.invoke(responseBody);
                }
                emitter.b(responseBody);
                if (onFinishListener != null) {
                    onFinishListener.invoke();
                }
                emitter.a();
                wg.d0_2 bodyToClose = response.C;
                if (bodyToClose != null) {
                    bodyToClose.close();
                }
                response.close();
            } catch (Throwable thrown) {
                failure = thrown;
                throw thrown;
            } finally {
                // Runs on both the normal and the failing path, with the caught throwable or null.
                u4.a_2.e(response, failure);
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves the method as it is, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions without declaring them */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
