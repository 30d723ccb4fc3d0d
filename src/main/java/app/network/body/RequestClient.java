/*
 * Contract for an HTTP client that returns RxJava observables, plus a nested DefaultImpls class of
 * static helpers. Those helpers fill in omitted arguments from a bit mask and then forward to the
 * interface's requestRaw, requestWithBody or requestWithQuery. Many further static names are thin
 * aliases that pass every argument unchanged to one of the three mask helpers, and five empty
 * subclasses expose the same statics under other class names. RequestObservable relies on
 * getClient, isRefreshAvailable and retryAfterRefresh to run a call and to hand 400 and 401
 * responses back for a token refresh.
 */
package app.network.body;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface RequestClient {
    List<ServiceHeader> defaultHeaders();

    List<ServiceParameter> defaultParameters();

    String externalUrl(String baseUrl, String path, String query, Integer version, List<ServiceParameter> parameters, Map<String, String> extraParameters, boolean encode);

    CompositeDisposable getCache();

    /**
     * RequestObservable runs each call synchronously through this client's newCall(...).execute().
     */
    OkHttpClient getClient();

    boolean getIgnoreCache();

    /**
     * RequestObservable checks this after a status outside 200 to 399 on a request with
     * shouldRefreshTokens set; false sends 400 and 401 down the ordinary HttpError path.
     */
    boolean isRefreshAvailable();

    Observable<Object> request(ServiceRequest request, Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete);

    Observable<Object> requestRaw(String url, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete);

    Observable<Object> requestWithBody(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete);

    Observable<Object> requestWithQuery(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete);

    /**
     * RequestObservable calls this for a 400 or 401 and then returns without emitting anything
     * more, so whatever is emitted on that emitter afterwards is up to the implementation.
     */
    void retryAfterRefresh(ObservableEmitter<Object> emitter, Object message, int code, Function1<? super Throwable, Unit> onError);

    /**
     * Nested classes in an interface are implicitly public and static, so these helpers are called
     * as RequestClient.DefaultImpls.name(client, ...).
     */
    class DefaultImpls {
        public static String capitalize(String text) {
            // Only the first char is upper-cased: "" stays "", "movie" becomes "Movie", and
            // "Movie" is returned as is; a null text throws NullPointerException.
            return text.length() == 0 ? "" : !Character.isUpperCase(text.charAt(0)) ? String.valueOf(Character.toUpperCase(text.charAt(0))).concat(text.substring(1)) : text;
        }

        /**
         * Bit 1 (url) has no default, and marker is never read. Each further set bit replaces its
         * argument: 2 headers with EmptyList, 4 the content type with json, 8 the data type with
         * TextPayload, 16 the accept type with null, 32 retries with 5, and 64, 128 and 256 the
         * three callbacks with null. For example, mask 34 (2 | 32) sends an empty header list and
         * 5 retries, with the rest as passed.
         */
        public static Observable requestRaw$default(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            // With TextPayload as the default data type, RequestObservable parses the reply as a
            // JSON object.
            return requestClient.requestRaw(url, (mask & 2) != 0 ? EmptyList.INSTANCE : headers, (mask & 4) != 0 ? ContentType.json : contentType, (mask & 8) != 0 ? RequestDataType.TextPayload.INSTANCE : dataType, (mask & 16) != 0 ? null : acceptType, (mask & 32) != 0 ? 5 : retries, (mask & 64) != 0 ? null : onNext, (mask & 128) != 0 ? null : onError, (mask & 256) != 0 ? null : onComplete);
        }

        /**
         * The body argument shifts each later bit one place up compared with requestRaw$default: 2
         * sets the body to null, 4 headers, 8 the content type, 16 the data type, 32 the accept
         * type, 64 retries to 5, and 128 to 512 the callbacks. So one mask means different things
         * on the two paths; 32 nulls the accept type here but sets retries there.
         */
        public static Observable requestWithBody$default(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestClient.requestWithBody(url, (mask & 2) != 0 ? null : body, (mask & 4) != 0 ? EmptyList.INSTANCE : headers, (mask & 8) != 0 ? ContentType.json : contentType, (mask & 16) != 0 ? RequestDataType.TextPayload.INSTANCE : dataType, (mask & 32) != 0 ? null : acceptType, (mask & 64) != 0 ? 5 : retries, (mask & 128) != 0 ? null : onNext, (mask & 256) != 0 ? null : onError, (mask & 512) != 0 ? null : onComplete);
        }

        /**
         * Same bit layout and defaults as requestWithBody$default, but the call goes to
         * requestWithQuery.
         */
        public static Observable requestWithQuery$default(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestClient.requestWithQuery(url, (mask & 2) != 0 ? null : body, (mask & 4) != 0 ? EmptyList.INSTANCE : headers, (mask & 8) != 0 ? ContentType.json : contentType, (mask & 16) != 0 ? RequestDataType.TextPayload.INSTANCE : dataType, (mask & 32) != 0 ? null : acceptType, (mask & 64) != 0 ? 5 : retries, (mask & 128) != 0 ? null : onNext, (mask & 256) != 0 ? null : onError, (mask & 512) != 0 ? null : onComplete);
        }

        // Other names under which callers reach the three calls above. Twelve arguments after the
        // client are a call without a body (GET), thirteen one with a body.

        public static Observable requestRaw$default(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            // This requestRaw$default takes a body, so it goes to requestWithBody$default and uses
            // that bit layout; the two requestRaw$default overloads are told apart by argument
            // count.
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * Static and client-first, unlike the interface's requestRaw, and it applies the mask
         * defaults before calling it.
         */
        public static Observable requestRaw(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * Bodiless alias: every argument, mask included, passes unchanged to requestRaw$default.
         */
        public static Observable get(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * It takes a URL, not a ServiceRequest, so it never reaches the interface's request
         * method.
         */
        public static Observable request$default(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * Same bodiless forwarding as get.
         */
        public static Observable performRequest(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static Observable fetchRaw$default(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * This send has no body parameter; the send overload with a RequestBody takes the body
         * route, and the different argument counts keep the choice unambiguous even when the body
         * is null.
         */
        public static Observable send(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static Observable sendRequest$default(RequestClient requestClient, String url, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestRaw$default(requestClient, url, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * Unlike the interface method of the same name, this static overload takes a URL and a
         * body and goes through requestWithBody$default.
         */
        public static Observable request(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * Body alias; its mask bits follow the requestWithBody$default layout.
         */
        public static Observable post(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static Observable postRequest$default(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static Observable submitRequest(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static Observable send(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static Observable execute$default(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithBody$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        /**
         * This is the only alias that reaches requestWithQuery$default; the retry count still
         * comes from the retries argument, or from the default of 5 when bit 64 is set.
         */
        public static Observable submitRequestWithRetry(RequestClient requestClient, String url, RequestBody body, List headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retries, Function1 onNext, Function1 onError, Function0 onComplete, int mask, Object marker) {
            return requestWithQuery$default(requestClient, url, body, headers, contentType, dataType, acceptType, retries, onNext, onError, onComplete, mask, marker);
        }

        public static String sanitize(String text) {
            // Returns exactly capitalize(text): "abc" gives "Abc", and nothing is trimmed or
            // escaped.
            return capitalize(text);
        }
    }

    /**
     * This subclass adds nothing, but the inherited statics can be called through its name too, as
     * in Companion.post(...); the same holds for the four below.
     */
    final class Companion extends DefaultImpls {
    }

    final class RequestClientHelpers extends DefaultImpls {
    }

    final class Helpers extends DefaultImpls {
    }

    final class Defaults extends DefaultImpls {
    }

    final class Formatting extends DefaultImpls {
    }
}
