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

import reactive.DisposableObserver;
import reactive.MaybeSource;

import responses.ResponseUtils;

import text.StringBuilders;

import com.gitlab.mvysny.konsumexml.Konsumer;
import com.gitlab.mvysny.konsumexml.KonsumerUtilsKt;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one HTTP request inside subscribe and delivers the result to the optional callbacks and to
 * the emitter. Each callback is invoked before the matching emitter call.
 */
public final class RequestObservable implements MaybeSource {
    public final ServiceRequest request;
    public final RequestClient client;
    public final Request.Builder urlRequest;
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
    public final void subscribe(DisposableObserver emitter) {
        try {
            Timber.Tree logger = Timber.Forest;
            logger.debug(androidx.activity.b_2.d(StringBuilders.of('[').append(request.method.value).append("] with url "), request.url, " observable created"));
            // The response is obtained synchronously, so subscribe does not return until the call
            // has finished.
            Response response = ((RealCall) client.getClient().newCall(urlRequest.build())).execute();
            // The response is always closed once handled; a failure is attached to the close.
            Throwable failure = null;
            try {
                logger.debug("[" + request.method.value + "] with url " + request.url + "\n\tresponse: " + response.code);
                // Only status codes from 200 to 399 count as success. For example, 304 goes on to
                // parsing, while 404 or 500 becomes an HttpError.
                if (!new IntRange(200, 299).contains(ResponseUtils.statusOf(response).code)
                        && !new IntRange(300, 399).contains(ResponseUtils.statusOf(response).code)) {
                    ServiceError.HttpError error = new ServiceError.HttpError(response.code, response.message);
                    // A 400 or 401 on a refreshable request is handed to retryAfterRefresh when
                    // the client can refresh. The method then returns without touching the
                    // emitter.
                    if (request.refreshable && client.isRefreshAvailable()) {
                        int code = response.code;
                        if (code == 400 || code == 401) {
                            client.retryAfterRefresh(emitter, response.message, code, onError);
                            return;
                        }
                    }
                    // Every other failing status goes to onError first and then terminates the
                    // emitter.
                    if (onError != null) {
                        onError.invoke(error);
                    }
                    emitter.onError(error);
                    return;
                }
                ResponseBody responseBody = response.body;
                // The body is read into a string once here. A null body stays null, and each
                // payload type chooses its own fallback.
                String body = responseBody == null ? null : responseBody.string();
                // This completion step is shared by the payload branches that do not complete
                // directly.
                CompletionCallback completion = new CompletionCallback(request, onComplete, emitter);
                RequestDataType dataType = request.dataType;
                // NoPayload ignores the body, emits TRUE and completes directly.
                if (Objects.equals(dataType, RequestDataType.NoPayload.INSTANCE)) {
                    if (onNext != null) {
                        onNext.invoke(Boolean.TRUE);
                    }
                    emitter.onNext(Boolean.TRUE);
                    if (onComplete != null) {
                        onComplete.invoke();
                    }
                    emitter.onComplete();
                } else if (Objects.equals(dataType, RequestDataType.TextPayload.INSTANCE)) {
                    try {
                        // A missing body is treated as a JSON object with Success set to true, so
                        // an empty successful reply still yields a map.
                        Map map = JsonUtils.toMap(new JSONObject(body == null ? "{ \"Success\": true }" : body));
                        if (onNext != null) {
                            onNext.invoke(map);
                        }
                        emitter.onNext(map);
                        completion.invoke();
                    } catch (Throwable t) {
                        // A parse failure is delivered as a JsonError item through onNext, and the
                        // emitter is neither errored nor completed here.
                        if (onError != null) {
                            onError.invoke(new ServiceError.JsonError("Invalid JSON"));
                        }
                        emitter.onNext(new ServiceError.JsonError("Invalid JSON"));
                    }
                } else if (Objects.equals(dataType, RequestDataType.ArrayPayload.INSTANCE)) {
                    try {
                        // A missing body becomes an empty list.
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
                        emitter.onNext(new ServiceError.JsonError("Invalid JSON Array"));
                    }
                } else if (Objects.equals(dataType, RequestDataType.XmlPayload.INSTANCE)) {
                    // XML has no fallback, so a null body is reported the same way as text that
                    // cannot be parsed.
                    InvalidXmlErrorReporter reportInvalidXml = new InvalidXmlErrorReporter(onError, emitter);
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
                } else if (Objects.equals(dataType, RequestDataType.ResponsePayload.INSTANCE)) {
                    // The response is closed before subscribe returns, so receivers must use it
                    // inside their callbacks.
                    if (onNext != null) {
                        onNext.invoke(response);
                    }
                    emitter.onNext(response);
                    completion.invoke();
                } else if (Objects.equals(dataType, RequestDataType.HeadersPayload.INSTANCE)) {
                    Headers headers = response.headers;
                    if (onNext != null) {
                        onNext.invoke(headers);
                    }
                    emitter.onNext(headers);
                    completion.invoke();
                } else if (dataType instanceof RequestDataType.WithHeaders) {
                    Headers headers = response.headers;
                    RequestDataType innerType = ((RequestDataType.WithHeaders) dataType).type;
                    if (Objects.equals(innerType, RequestDataType.NoPayload.INSTANCE)) {
                        ResponseWithHeaders result = new ResponseWithHeaders(Boolean.TRUE, headers);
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
                            ResponseWithHeaders result = new ResponseWithHeaders(map, headers);
                            if (onNext != null) {
                                onNext.invoke(result);
                            }
                            emitter.onNext(result);
                            completion.invoke();
                        } catch (Throwable t) {
                            if (onError != null) {
                                onError.invoke(new ServiceError.JsonError("Invalid JSON"));
                            }
                            emitter.onNext(new ServiceError.JsonError("Invalid JSON"));
                        }
                    } else if (Objects.equals(innerType, RequestDataType.ArrayPayload.INSTANCE)) {
                        try {
                            List list = JsonUtils.toList(new JSONArray(body == null ? "[]" : body));
                            ResponseWithHeaders result = new ResponseWithHeaders(list, headers);
                            if (onNext != null) {
                                onNext.invoke(result);
                            }
                            emitter.onNext(result);
                            completion.invoke();
                        } catch (Throwable t) {
                            if (onError != null) {
                                onError.invoke(new ServiceError.JsonError("Invalid JSON Array"));
                            }
                            emitter.onNext(new ServiceError.JsonError("Invalid JSON Array"));
                        }
                    } else if (Objects.equals(innerType, RequestDataType.XmlPayload.INSTANCE)) {
                        InvalidXmlErrorNotifier reportInvalidXml = new InvalidXmlErrorNotifier(onError, emitter);
                        if (body != null) {
                            try {
                                Konsumer document = KonsumerUtilsKt.konsumeXml(body);
                                ResponseWithHeaders result = new ResponseWithHeaders(document, headers);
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
                    } else if (Objects.equals(innerType, RequestDataType.ResponsePayload.INSTANCE)) {
                        ResponseWithHeaders result = new ResponseWithHeaders(response, headers);
                        if (onNext != null) {
                            onNext.invoke(result);
                        }
                        emitter.onNext(result);
                        completion.invoke();
                    } else if (Objects.equals(innerType, RequestDataType.HeadersPayload.INSTANCE)) {
                        // This carries no value, only the headers.
                        ResponseWithHeaders result = new ResponseWithHeaders(null, headers);
                        if (onNext != null) {
                            onNext.invoke(result);
                        }
                        emitter.onNext(result);
                        completion.invoke();
                    }
                }
                // On the normal path the body and then the response are closed here.
                ResponseBody closingBody = response.body;
                if (closingBody != null) {
                    closingBody.close();
                }
                response.close();
            } catch (Throwable t) {
                failure = t;
                throw t;
            } finally {
                // This also runs after the early returns for HttpError and retryAfterRefresh, so
                // those paths close the response as well.
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable t) {
            // Any failure, including a checked one, leaves subscribe unchanged instead of reaching
            // emitter.onError.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown unchanged. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
