/*
 * Subscribe handler that runs one HTTP call synchronously on the subscribing thread and turns the
 * response into emissions. It builds the request from urlRequest and executes it on
 * client.getClient(). A failed status becomes an HttpError or a token-refresh retry; otherwise the
 * body is read according to request.responseType and sent to the optional onNext callback and then
 * to the emitter. Success mostly finishes through RequestCompletionAction, parse failures become
 * JsonError or go through InvalidXmlErrorReporter or InvalidXmlErrorNotifier, and throwables leave
 * subscribe unchecked through rethrow.
 */
package app.network.body;

import app.model.lists.ServiceError;

import okhttp3.internal.connection.RealCall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.io.CloseableKt;

import json.JsonUtils;

import timber.log.Timber;

import kotlin.ranges.IntRange;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;



import com.gitlab.mvysny.konsumexml.Konsumer;
import com.gitlab.mvysny.konsumexml.KonsumerUtilsKt;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestObservable implements ObservableOnSubscribe {
    public final ServiceRequest request;
    public final RequestClient client;
    public final Request.Builder urlRequest;
    /**
     * The three callbacks may be null; each one invoked here is null-checked and called before the
     * matching emitter call.
     */
    public final Function1 onError;
    public final Function1 onNext;
    public final Function0 onComplete;

    public RequestObservable(ServiceRequest request, RequestClient client, Request.Builder urlRequest, Function1 onError, Function1 onNext, Function0 onComplete) {
        this.request = request;
        this.client = client;
        this.urlRequest = urlRequest;
        this.onError = onError;
        this.onNext = onNext;
        this.onComplete = onComplete;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        try {
            Timber.Tree logger = Timber.Forest;
            logger.d("[" + request.method.value + "] with url " + request.url + " observable created");
            // execute blocks until the response arrives; an IOException from it skips the inner
            // try and leaves through the outer catch.
            Response response = ((RealCall) client.getClient().newCall(urlRequest.build())).execute();
            // The response is always closed once handled; a failure is attached to the close.
            Throwable failure = null;
            try {
                logger.d("[" + request.method.value + "] with url " + request.url + "\n\tresponse: " + response.code());
                // Accepts 200 through 399: 204 and 304 go on to body handling, while 199, 404 or
                // 500 build an HttpError.
                if (!new IntRange(200, 299).contains(response.code())
                        && !new IntRange(300, 399).contains(response.code())) {
                    ServiceError.HttpError error = new ServiceError.HttpError(response.code(), response.message());
                    // Only when the request opts in and a refresh is available do 400 and 401 go
                    // to retryAfterRefresh, after which this method returns without emitting; any
                    // other code, such as 403, falls through to the error below.
                    if (request.shouldRefreshTokens && client.isRefreshAvailable()) {
                        int code = response.code();
                        if (code == 400 || code == 401) {
                            client.retryAfterRefresh(emitter, response.message(), code, onError);
                            return;
                        }
                    }
                    if (onError != null) {
                        onError.invoke(error);
                    }
                    // Returning from inside the inner try still runs the finally, so the response
                    // is closed on this path too.
                    emitter.onError(error);
                    return;
                }
                ResponseBody responseBody = response.body();
                // The body is read into a string once here, except for PlainPayload (also inside
                // DataHeaders), whose receiver reads the response itself. A null body stays null,
                // and each payload type chooses its own fallback.
                RequestDataType readType = request.responseType instanceof RequestDataType.DataHeaders
                        ? ((RequestDataType.DataHeaders) request.responseType).getDataType() : request.responseType;
                // string() consumes the body, so it is read at most once here, and every branch
                // below works from this copy.
                String body = responseBody == null || Objects.equals(readType, RequestDataType.PlainPayload.INSTANCE) ? null : responseBody.string();
                // Shared by most success branches; RawPayload, whether alone or inside
                // DataHeaders, completes the emitter directly instead.
                RequestCompletionAction completion = new RequestCompletionAction(request, onComplete, new reactive.EmitterObserver<>(emitter));
                RequestDataType dataType = request.responseType;
                // The body read above is ignored here; the only value emitted is TRUE.
                if (Objects.equals(dataType, RequestDataType.RawPayload.INSTANCE)) {
                    if (onNext != null) {
                        onNext.invoke(Boolean.TRUE);
                    }
                    emitter.onNext(Boolean.TRUE);
                    if (onComplete != null) {
                        onComplete.invoke();
                    }
                    emitter.onComplete();
                } else if (Objects.equals(dataType, RequestDataType.TextPayload.INSTANCE)) {
                    // The try also covers onNext, the emitter and completion, so a throw from any
                    // of them is reported as the same JsonError.
                    try {
                        // A null body becomes {"Success": true}, giving a map with Success=true;
                        // an empty but non-null body is passed as "" and JSONObject rejects it.
                        Map map = JsonUtils.toMap(new JSONObject(body == null ? "{ \"Success\": true }" : body));
                        if (onNext != null) {
                            onNext.invoke(map);
                        }
                        emitter.onNext(map);
                        completion.invoke();
                    } catch (Throwable t) {
                        // A parse failure is delivered as a JsonError through onError, which
                        // terminates the emitter.
                        if (onError != null) {
                            onError.invoke(new ServiceError.JsonError("Invalid JSON"));
                        }
                        emitter.onError(new ServiceError.JsonError("Invalid JSON"));
                    }
                } else if (Objects.equals(dataType, RequestDataType.MultipartPayload.INSTANCE)) {
                    try {
                        // A null body parses as an empty array, which gives an empty list.
                        List list = JsonUtils.toList(new JSONArray(body == null ? "[]" : body));
                        if (onNext != null) {
                            onNext.invoke(list);
                        }
                        emitter.onNext(list);
                        completion.invoke();
                    } catch (Throwable t) {
                        if (onError != null) {
                            onError.invoke(new ServiceError.JsonError("Invalid JSON Array"));
                        }
                        emitter.onError(new ServiceError.JsonError("Invalid JSON Array"));
                    }
                } else if (Objects.equals(dataType, RequestDataType.FormPayload.INSTANCE)) {
                    InvalidXmlErrorReporter reportInvalidXml = new InvalidXmlErrorReporter(onError, new reactive.EmitterObserver<>(emitter));
                    // A null body can't be parsed as XML, so it is reported as invalid at once.
                    if (body != null) {
                        try {
                            Konsumer document = KonsumerUtilsKt.konsumeXml(body);
                            if (onNext != null) {
                                onNext.invoke(document);
                            }
                            emitter.onNext(document);
                            completion.invoke();
                        } catch (Throwable t) {
                            reportInvalidXml.invoke();
                        }
                    } else {
                        reportInvalidXml.invoke();
                    }
                } else if (Objects.equals(dataType, RequestDataType.PlainPayload.INSTANCE)) {
                    // The Response object itself is emitted; it is closed once this branch
                    // returns, so a receiver has to read it inside onNext.
                    if (onNext != null) {
                        onNext.invoke(response);
                    }
                    emitter.onNext(response);
                    completion.invoke();
                } else if (Objects.equals(dataType, RequestDataType.JsonPayload.INSTANCE)) {
                    // Only the headers are emitted; the body string read above is dropped.
                    Headers headers = response.headers();
                    if (onNext != null) {
                        onNext.invoke(headers);
                    }
                    emitter.onNext(headers);
                    completion.invoke();
                } else if (dataType instanceof RequestDataType.DataHeaders) {
                    // The handling matches the branches above, except that each value is paired
                    // with the response headers in a ServiceResponseDataHeaders. A responseType
                    // that matches no branch here or above emits nothing and does not complete.
                    Headers headers = response.headers();
                    RequestDataType innerType = ((RequestDataType.DataHeaders) dataType).getDataType();
                    if (Objects.equals(innerType, RequestDataType.RawPayload.INSTANCE)) {
                        ServiceResponseDataHeaders result = new ServiceResponseDataHeaders(Boolean.TRUE, headers);
                        if (onNext != null) {
                            onNext.invoke(result);
                        }
                        emitter.onNext(result);
                        if (onComplete != null) {
                            onComplete.invoke();
                        }
                        emitter.onComplete();
                    } else if (Objects.equals(innerType, RequestDataType.TextPayload.INSTANCE)) {
                        try {
                            Map map = JsonUtils.toMap(new JSONObject(body == null ? "{ \"Success\": true }" : body));
                            ServiceResponseDataHeaders result = new ServiceResponseDataHeaders(map, headers);
                            if (onNext != null) {
                                onNext.invoke(result);
                            }
                            emitter.onNext(result);
                            completion.invoke();
                        } catch (Throwable t) {
                            if (onError != null) {
                                onError.invoke(new ServiceError.JsonError("Invalid JSON"));
                            }
                            emitter.onError(new ServiceError.JsonError("Invalid JSON"));
                        }
                    } else if (Objects.equals(innerType, RequestDataType.MultipartPayload.INSTANCE)) {
                        try {
                            List list = JsonUtils.toList(new JSONArray(body == null ? "[]" : body));
                            ServiceResponseDataHeaders result = new ServiceResponseDataHeaders(list, headers);
                            if (onNext != null) {
                                onNext.invoke(result);
                            }
                            emitter.onNext(result);
                            completion.invoke();
                        } catch (Throwable t) {
                            if (onError != null) {
                                onError.invoke(new ServiceError.JsonError("Invalid JSON Array"));
                            }
                            emitter.onError(new ServiceError.JsonError("Invalid JSON Array"));
                        }
                    } else if (Objects.equals(innerType, RequestDataType.FormPayload.INSTANCE)) {
                        InvalidXmlErrorNotifier reportInvalidXml = new InvalidXmlErrorNotifier(onError, new reactive.EmitterObserver<>(emitter));
                        if (body != null) {
                            try {
                                Konsumer document = KonsumerUtilsKt.konsumeXml(body);
                                ServiceResponseDataHeaders result = new ServiceResponseDataHeaders(document, headers);
                                if (onNext != null) {
                                    onNext.invoke(result);
                                }
                                emitter.onNext(result);
                                completion.invoke();
                            } catch (Throwable t) {
                                reportInvalidXml.invoke();
                            }
                        } else {
                            reportInvalidXml.invoke();
                        }
                    } else if (Objects.equals(innerType, RequestDataType.PlainPayload.INSTANCE)) {
                        ServiceResponseDataHeaders result = new ServiceResponseDataHeaders(response, headers);
                        if (onNext != null) {
                            onNext.invoke(result);
                        }
                        emitter.onNext(result);
                        completion.invoke();
                    } else if (Objects.equals(innerType, RequestDataType.JsonPayload.INSTANCE)) {
                        // For JsonPayload the value slot is null, and only the headers are
                        // carried.
                        ServiceResponseDataHeaders result = new ServiceResponseDataHeaders(null, headers);
                        if (onNext != null) {
                            onNext.invoke(result);
                        }
                        emitter.onNext(result);
                        completion.invoke();
                    }
                }
                // On success the body and the response are closed here, and the finally then
                // closes the response again through closeFinally.
                ResponseBody closingBody = response.body();
                if (closingBody != null) {
                    closingBody.close();
                }
                response.close();
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable t) {
            // Everything thrown above, including an IOException and errors from the callbacks,
            // leaves subscribe as the same throwable, though it is not declared.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable is thrown as is; the return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
