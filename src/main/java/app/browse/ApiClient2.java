/*
 * Defines the request client contract shared by the app's API clients, and a static helper class
 * that does the actual work. The helpers build API URLs from caller parameters, the user's region
 * and source settings, and filter choices. They turn a ServiceRequest into an OkHttp request that
 * runs on the IO scheduler and is resubscribed as FlowTransformer decides. They also refresh the
 * access token while keeping one refresh running at a time. The interface defaults form chains of
 * alias names that end in one ApiHelpers method, so a client that overrides the method at the end
 * of a chain, such as execute, changes every name leading to it. Request and refresh connections
 * are added to the client's CompositeDisposable. API URLs are built on a fixed host and then moved
 * onto the configurable baseUrl.
 */
package app.browse;

import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.observables.ConnectableObservable;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.casting.TokenRefreshCallback;
import app.casting.TokenRefreshConsumer;
import io.reactivex.schedulers.Schedulers;
import app.actions.ActionResultHandler;
import io.reactivex.Observable;
import app.model.lists.ListErrors;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.network.body.ContentType;
import app.network.body.FlowTransformer;
import app.network.body.HttpMethod;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.RequestObservable;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.network.body.ServiceUrlParameter;
import io.reactivex.internal.functions.Functions;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import okhttp3.CacheControl;
import okhttp3.Request;
import app.browse.collection.SourceSettings;
import okhttp3.internal.Util;

public interface ApiClient2 extends RequestClient {
    /**
     * Implementations return the complete request URL for an endpoint. buildUrl$default fills in
     * skipped arguments from its bit mask before calling this. ApiHelpers.buildUrl hands the whole
     * job to buildQueryParams, so a client can implement this by delegating there.
     */
    String buildUrl(String endpoint, Map<String, ? extends Object> parameters, List<? extends FilterOption2> filters,
            List<? extends FilterValue> filtersNew, SingleVariant apiEndpoint);

    // The clients implement these calls under differing names; each name falls back to the other
    // one and finally to the shared helper, so a client overriding either name is used for both.

    default CompositeDisposable getCache() {
        return getDisposables();
    }

    default CompositeDisposable getDisposables() {
        return getCache();
    }

    /**
     * ApiHelpers.execute and ApiHelpers.refreshAccessToken both read the set through this name and
     * add their disposables to it. A null result fails their not-null check before anything is
     * added.
     */
    default CompositeDisposable getCompositeDisposable() {
        return getCache();
    }

    /**
     * Logged-in state comes from ProviderPackages.isProviderSettingEnabled(). The same flag
     * decides whether default headers carry a bearer token and which settings parameters
     * buildQueryParams adds.
     */
    default boolean isLoggedIn() {
        return ApiHelpers.isLoggedIn(this);
    }

    /**
     * A refresh counts as available exactly when the client reports itself logged in, so a client
     * overriding isLoggedIn changes this answer too.
     */
    default boolean isRefreshAvailable() {
        return isLoggedIn();
    }

    /**
     * Last link of the request chain: request and performRequest end here. ApiHelpers.get, post
     * and put reach it through the client's performRequest. Overriding this one method therefore
     * reroutes every request sent through this interface's default methods.
     */
    default Observable<Object> execute(ServiceRequest request, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiHelpers.execute(this, request, onNext, onError, onComplete);
    }

    /**
     * Kept as its own name because the GET, POST and PUT helpers call performRequest. A client
     * overriding it intercepts those helpers as well as request.
     */
    default Observable<Object> performRequest(ServiceRequest request, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return execute(request, onNext, onError, onComplete);
    }

    /**
     * Serves RequestClient's ServiceRequest form of request. The observable it returns is already
     * connected, so the network call starts even if the caller never subscribes.
     */
    @Override
    default Observable<Object> request(ServiceRequest request, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return performRequest(request, onNext, onError, onComplete);
    }

    /**
     * Convenience GET: the helper wraps these arguments in a GET ServiceRequest with no body and
     * sends it through performRequest.
     */
    default Observable<Object> get(String url, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType responseType, ContentType responseContentType, int retries, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiHelpers.get(this, url, headers, contentType, responseType, responseContentType, retries, onNext, onError,
                onComplete);
    }

    /**
     * RequestClient's raw URL entry point is served as a GET; the URL form of request below calls
     * this in turn.
     */
    @Override
    default Observable<Object> requestRaw(String url, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType responseType, ContentType responseContentType, int retries, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return get(url, headers, contentType, responseType, responseContentType, retries, onNext, onError, onComplete);
    }

    /**
     * URL-argument overload of request; it resolves to requestRaw and from there to get, never to
     * post or put.
     */
    default Observable<Object> request(String url, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType responseType, ContentType responseContentType, int retries, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return requestRaw(url, headers, contentType, responseType, responseContentType, retries, onNext, onError,
                onComplete);
    }

    /**
     * POST with an optional body. When body is null, execute still attaches a zero-length body,
     * because OkHttp refuses a POST built with a null body.
     */
    default Observable<Object> post(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType responseType, ContentType responseContentType, int retries, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiHelpers.post(this, url, body, headers, contentType, responseType, responseContentType, retries, onNext,
                onError, onComplete);
    }

    /**
     * RequestClient's requestWithBody is served as a POST with the same arguments.
     */
    @Override
    default Observable<Object> requestWithBody(String url, RequestBody body, List<ServiceHeader> headers,
            ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
            Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return post(url, body, headers, contentType, responseType, responseContentType, retries, onNext, onError,
                onComplete);
    }

    /**
     * PUT with an optional body, sent exactly as post is but with HttpMethod.put.
     */
    default Observable<Object> put(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType responseType, ContentType responseContentType, int retries, Function1<Object, Unit> onNext,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiHelpers.put(this, url, body, headers, contentType, responseType, responseContentType, retries, onNext,
                onError, onComplete);
    }

    /**
     * requestWithQuery is served as a PUT carrying the given body. No query parameters are added
     * on this path, so url must already contain any it needs.
     */
    @Override
    default Observable<Object> requestWithQuery(String url, RequestBody body, List<ServiceHeader> headers,
            ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
            Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return put(url, body, headers, contentType, responseType, responseContentType, retries, onNext, onError,
                onComplete);
    }

    /**
     * Reaches put through requestWithQuery, so a client overriding requestWithQuery changes this
     * too. The static ApiHelpers.sendWithBody calls put directly instead.
     */
    default Observable<Object> sendWithBody(String url, RequestBody body, List<ServiceHeader> headers,
            ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
            Function1<Object, Unit> onNext, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return requestWithQuery(url, body, headers, contentType, responseType, responseContentType, retries, onNext,
                onError, onComplete);
    }

    /**
     * Starts or joins the shared token refresh for the request behind emitter. The helper receives
     * the emitter and errorDescription, and subscribes consumers built around that emitter to the
     * refresh observable.
     */
    default void refreshAccessToken(io.reactivex.ObservableEmitter<Object> emitter, Object errorDescription, int code,
            Function1<? super Throwable, Unit> onError) {
        ApiHelpers.refreshAccessToken(this, emitter, errorDescription);
    }

    /**
     * RequestClient hook used when a response calls for a new token. It resolves through
     * refreshAccessToken to the shared helper.
     */
    @Override
    default void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> emitter, Object errorDescription, int code,
            Function1<? super Throwable, Unit> onError) {
        refreshAccessToken(emitter, errorDescription, code, onError);
    }

    /**
     * Alias of retryAfterRefresh, so overriding either retryAfterRefresh or refreshAccessToken
     * also changes what this name does.
     */
    default void deliver(io.reactivex.ObservableEmitter<Object> emitter, Object errorDescription, int code,
            Function1<? super Throwable, Unit> onError) {
        retryAfterRefresh(emitter, errorDescription, code, onError);
    }

    /**
     * The helpers under the name that most callers use.
     */
    final class DefaultImpls extends ApiHelpers {
    }

    /**
     * Static bodies of the interface defaults. Each takes the client as its first argument so it
     * can call back into the client's overridable methods. DefaultImpls inherits all of them, so
     * both class names reach the same code.
     */
    class ApiHelpers {
        /**
         * Execute a request
         */
        public static Observable<Object> execute(ApiClient2 client, ServiceRequest request, Function1<Object, Unit> callback,
                Function1<? super Throwable, Unit> errorHandler, Function0<Unit> completion) {
            // Only request is checked for null. callback, errorHandler and completion may be null
            // and are passed on to RequestObservable as given.
            Intrinsics.checkNotNullParameter(request, "request");
            Request.Builder requestBuilder;
            // Request.Builder.url throws for a URL OkHttp cannot parse, such as one without an
            // http or https scheme. Catching it here turns the failure into ListErrors.InvalidUrl
            // instead of an exception thrown at the caller.
            try {
                requestBuilder = new Request.Builder();
                requestBuilder.url(request.url);
            } catch (Exception e) {
                // The handler is told synchronously and the returned observable fails as well, so
                // callers listening by callback and by subscription both see the error. In this
                // case nothing is logged or started, and nothing is added to the composite
                // disposable.
                if (errorHandler != null) {
                    errorHandler.invoke(new ListErrors.InvalidUrl(request.url));
                }
                ListErrors.InvalidUrl error = new ListErrors.InvalidUrl(request.url);
                return Observable.error(error);

            }
            RequestBody body = request.body;
            String bodyType;
            // Content-Type comes from the body's own type whenever a body is present. Otherwise it
            // comes from request.contentType, which must then be non-null. A RequestBody.JsonBody
            // therefore sets the header even if request.contentType names another type.
            if (body == null) {
                bodyType = null;
            } else {
                bodyType = body.getBodyType().mimeType;
            }
            requestBuilder.addHeader("Content-Type", bodyType == null ? request.contentType.mimeType : bodyType);
            ContentType responseContentType = request.responseContentType;
            String accept;
            // Accept follows the same rule: an explicit responseContentType wins. Otherwise the
            // header uses the MIME type of the format that request.responseType names.
            if (responseContentType == null) {
                accept = null;
            } else {
                accept = responseContentType.mimeType;
            }
            requestBuilder.addHeader("Accept", accept == null ? request.responseType.getFormat().mimeType : accept);
            // FORCE_NETWORK makes OkHttp skip its response cache for this call. The default
            // getIgnoreCache returns false, so only clients that override it bypass the cache.
            if (client.getIgnoreCache()) {
                client.getIgnoreCache();
                requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
            }

            // Each header is removed before it is added, so a name ends up with one value, the
            // newest. Default headers can replace the Content-Type and Accept set above, and
            // request.headers, applied afterwards, replace the defaults. For example, a default
            // x-platform header and a request x-platform header leave only the request's value. A
            // null default list adds nothing.
            Iterable<ServiceHeader> defaultHeaders = client.defaultHeaders();
            if (defaultHeaders != null) {
                for (ServiceHeader header : defaultHeaders) {
                    requestBuilder.removeHeader(header.name);
                    requestBuilder.addHeader(header.name, header.value);
                }
            }
            for (ServiceHeader header : request.headers) {
                requestBuilder.removeHeader(header.name);
                requestBuilder.addHeader(header.name, header.value);
            }

            // Ordinals 3 to 6 are POST, PUT, PATCH and DELETE; only these get a body, empty if the request has none
            switch (request.method.ordinal()) {
                // With a body, OkHttp receives it under the literal method name. Without one, the
                // name from request.method is paired with a zero-length body that has no media
                // type, since OkHttp rejects POST, PUT and PATCH with a null body.
                case 3: {
                    RequestBody requestBody = request.body;
                    okhttp3.RequestBody okBody;
                    if (requestBody == null) {
                        okBody = null;
                    } else {
                        okBody = requestBody.toRequestBody();
                        requestBuilder.method("POST", okBody);
                    }
                    if (okBody == null) {
                        String method = request.method.value;
                        // Zero bytes from the empty string. The offset check with size 0, offset 0
                        // and count 0 always passes, and create then builds a body of length 0
                        // with no MediaType.
                        byte[] bytes = "".getBytes(Charsets.UTF_8);
                        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        Util.checkOffsetAndCount(bytes.length, 0, length);
                        okhttp3.RequestBody emptyBody = okhttp3.RequestBody.create(bytes, null, 0, length);
                        requestBuilder.method(method, emptyBody);
                    }
                    break;
                }
                // PUT follows the POST pattern: the literal name with a body, or the request's
                // method name with an empty body.
                case 4: {
                    RequestBody requestBody = request.body;
                    okhttp3.RequestBody okBody;
                    if (requestBody == null) {
                        okBody = null;
                    } else {
                        okBody = requestBody.toRequestBody();
                        requestBuilder.method("PUT", okBody);
                    }
                    if (okBody == null) {
                        String method = request.method.value;
                        byte[] bytes = "".getBytes(Charsets.UTF_8);
                        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        Util.checkOffsetAndCount(bytes.length, 0, length);
                        okhttp3.RequestBody emptyBody = okhttp3.RequestBody.create(bytes, null, 0, length);
                        requestBuilder.method(method, emptyBody);
                    }
                    break;
                }
                // PATCH follows the same pattern as POST and PUT.
                case 5: {
                    RequestBody requestBody = request.body;
                    okhttp3.RequestBody okBody;
                    if (requestBody == null) {
                        okBody = null;
                    } else {
                        okBody = requestBody.toRequestBody();
                        requestBuilder.method("PATCH", okBody);
                    }
                    if (okBody == null) {
                        String method = request.method.value;
                        byte[] bytes = "".getBytes(Charsets.UTF_8);
                        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        Util.checkOffsetAndCount(bytes.length, 0, length);
                        okhttp3.RequestBody emptyBody = okhttp3.RequestBody.create(bytes, null, 0, length);
                        requestBuilder.method(method, emptyBody);
                    }
                    break;
                }
                // DELETE also gets an empty body when the request has none, so it is sent with a
                // zero-length body rather than with no body at all.
                case 6: {
                    RequestBody requestBody = request.body;
                    okhttp3.RequestBody okBody;
                    if (requestBody == null) {
                        okBody = null;
                    } else {
                        okBody = requestBody.toRequestBody();
                        requestBuilder.method("DELETE", okBody);
                    }
                    if (okBody == null) {
                        String method = request.method.value;
                        byte[] bytes = "".getBytes(Charsets.UTF_8);
                        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
                        int length = bytes.length;
                        Util.checkOffsetAndCount(bytes.length, 0, length);
                        okhttp3.RequestBody emptyBody = okhttp3.RequestBody.create(bytes, null, 0, length);
                        requestBuilder.method(method, emptyBody);
                    }
                    break;
                }
                // For any other ordinal the builder keeps OkHttp's default method, GET, and
                // carries no body.
                default:
                    break;
            }

            // Logs a line of the form [method value] with url, then the URL, then will start. This
            // happens only after the URL has parsed.
            StringBuilder message = new StringBuilder().append('[').append(request.method.value).append("] with url ");
            timber.log.Timber.Forest.i(message.append(request.url).append(" will start").toString());
            // RequestObservable holds the request, the client, the prepared builder and the three
            // callbacks. Wrapped in ObservableCreate, its subscribe logic runs once per
            // subscription, and each retry resubscribes it.
            RequestObservable requestObservable = new RequestObservable(request, client, requestBuilder, errorHandler,
                    callback, completion);
            Observable source = new io.reactivex.internal.operators.observable.ObservableCreate<>(requestObservable);
            ActionResultHandler errorFilter = ActionResultHandler.networkErrorFilter;
            Consumer<Object> onNext = Functions.emptyConsumer();
            Action onComplete = Functions.EMPTY_ACTION;
            // doOnError sits inside the retry, so networkErrorFilter sees the error of every
            // failed attempt, not only the last one.
            Observable other = source.doOnError(errorFilter);
            // FlowTransformer is built from the request and the client. ObservableRetryWhen
            // resubscribes the source whenever the transformer's stream emits, and passes the
            // error on when that stream ends with an error or completes.
            FlowTransformer transformer = new FlowTransformer(request, client, 0);
            // replay (the request starts before its callers subscribe): a caller that subscribes after a quick
            // answer has arrived still gets it.
            ConnectableObservable connectableObservable = new io.reactivex.internal.operators.observable.ObservableRetryWhen<>(other, transformer).subscribeOn(Schedulers.io()).replay();
            Observable result = connectableObservable;
            // connect() subscribes immediately on an IO-scheduler thread, so the request chain
            // runs once whether zero, one or many callers subscribe. Later subscribers share that
            // run through the replay buffer.
            Disposable disposable = connectableObservable.connect();
            // The connection goes into the client's composite disposable, so disposing that set
            // cancels the request and its retries. The caller's own subscriptions to the result
            // are not tracked there.
            CompositeDisposable compositeDisposable = client.getCompositeDisposable();
            Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
            return result;
        }

        /**
         * Builds an https URL from the host parts, the path and the query parameters
         */
        public static String buildExternalUrl(ApiClient2 client, String domain, String subdomain, String path, Integer port,
                List<ServiceParameter> parameters, Map<String, String> disallowedCharacterSet,
                boolean skipDefaultParameters) {
            // domain, parameters and disallowedCharacterSet are required; subdomain, path and port
            // may be null.
            Intrinsics.checkNotNullParameter(domain, "domain");
            Intrinsics.checkNotNullParameter(parameters, "parameters");
            Intrinsics.checkNotNullParameter(disallowedCharacterSet, "disallowedCharacterSet");
            // Every URL built here uses https; this method offers no way to choose the scheme.
            Uri.Builder builder = new Uri.Builder().scheme("https");
            // The host is subdomain and domain joined by a dot, with a null subdomain dropped.
            // Subdomain a with domain b.c gives a.b.c, and a null subdomain gives b.c alone. A
            // limit of -1 means no part is ever cut.
            Iterable hostParts = kotlin.collections.CollectionsKt.listOf(new String[]{subdomain, domain});
            ArrayList nonNullParts = new ArrayList<>();
            for (String part : (Iterable<String>) hostParts) {
                if (part != null) {
                    nonNullParts.add(part);
                }
            }
            String host = CollectionsKt.joinToString(nonNullParts, ".", "", "", -1, "...", null);
            // encodedAuthority takes the text without escaping it, so the host must already be
            // valid. A port of 8443 turns host into host:8443.
            builder.encodedAuthority(port != null ? host + ":" + port.intValue() : host);
            if (path != null) {
                // Each slash-separated piece of path becomes its own segment, which Uri.Builder
                // percent-encodes. A path of v3.0/browse gives two segments, and because the split
                // removes every slash, none is ever encoded as %2F.
                Iterator iterator = StringsKt.split(path, new String[]{"/"}, false, 0).iterator();
                while (iterator.hasNext()) {
                    builder.appendPath((String) iterator.next());
                }
            }
            // Query order is the client's default parameters first, then the given ones.
            // Duplicates are not merged, so a key present in both lists appears twice in the URL.
            ArrayList queryParameters = new ArrayList<>();
            if (!skipDefaultParameters) {
                // Default parameters are left out when skipDefaultParameters is set or when
                // defaultParameters() returns null, as the shared helper always does.
                Iterable defaultParameters = client.defaultParameters();
                if (defaultParameters != null) {
                    ArrayList converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(defaultParameters, 10));
                    for (ServiceParameter value : (Iterable<ServiceParameter>) defaultParameters) {
                        // String.valueOf turns each value into text, so a null value becomes the
                        // four letters null.
                        converted.add(new ServiceUrlParameter(value.key, String.valueOf(value.value)));
                    }
                    queryParameters.addAll(converted);
                }
            }
            ArrayList converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parameters, 10));
            for (ServiceParameter value : parameters) {
                converted.add(new ServiceUrlParameter(value.key, String.valueOf(value.value)));
            }
            queryParameters.addAll(converted);
            // appendQueryParameter percent-encodes each key and value.
            for (ServiceUrlParameter v : (ArrayList<ServiceUrlParameter>) queryParameters) {
                builder.appendQueryParameter(v.key, v.value);
            }
            // For replacements, the query is read back decoded, and each map entry replaces every
            // occurrence of its key with its value, in map iteration order. The result is then set
            // again through query(), which encodes it anew. An empty map leaves the encoded query
            // as appendQueryParameter built it.
            if (!disallowedCharacterSet.isEmpty()) {
                String query = builder.build().getQuery();
                // A URL without query parameters has a null query and is left unchanged.
                if (query != null) {
                    for (Map.Entry<String, String> entry : disallowedCharacterSet.entrySet()) {
                        query = StringsKt.replace(query, entry.getKey(), entry.getValue(), false);
                    }
                    builder.clearQuery();
                    builder.query(query);
                }
            }
            String url = builder.build().toString();
            Intrinsics.checkNotNullExpressionValue(url, "builder.build().toString()");
            return url;
        }

        /**
         * Build a GET request
         */
        public static Observable<Object> get(ApiClient2 client, String url, List<ServiceHeader> headers,
                ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
                Function1<Object, Unit> callback, Function1<? super Throwable, Unit> errorHandler,
                Function0<Unit> completion) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(contentType, "contentType");
            Intrinsics.checkNotNullParameter(responseType, "responseType");
            // The request goes back through client.performRequest rather than straight to execute,
            // so a client's override of either method is honoured. The body is always null for
            // GET.
            return client.performRequest(new ServiceRequest(HttpMethod.get, url, null, headers, contentType, responseType,
                    responseContentType, retries, true, 4), callback, errorHandler, completion);
        }

        /**
         * Build.MANUFACTURER and Build.MODEL are compared in lowercase using the default locale.
         * Manufacturer foo with model Foo X1 share the prefix, giving the capitalized model alone.
         * Manufacturer foo with model X1 gives the capitalized manufacturer, a space, and X1.
         */
        public static String getDeviceName(ApiClient2 client) {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "model");
            String lowerModel = model.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerModel, "(this as java.lang.String).toLowerCase()");
            Intrinsics.checkNotNullExpressionValue(manufacturer, "manufacturer");
            String lowerManufacturer = manufacturer.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerManufacturer, "(this as java.lang.String).toLowerCase()");
            return StringsKt.startsWith(lowerModel, lowerManufacturer, false)
                    ? RequestClient.Formatting.capitalize(model)
                    : RequestClient.Formatting.capitalize(manufacturer) + " " + model;
        }

        /**
         * POST helper: wraps its arguments in a POST ServiceRequest and dispatches it through
         * performRequest. body may be null, in which case execute sends an empty body.
         */
        public static Observable<Object> post(ApiClient2 client, String url, RequestBody body, List<ServiceHeader> headers,
                ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
                Function1<Object, Unit> callback, Function1<? super Throwable, Unit> errorHandler,
                Function0<Unit> completion) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(contentType, "contentType");
            Intrinsics.checkNotNullParameter(responseType, "responseType");
            return client.performRequest(new ServiceRequest(HttpMethod.post, url, body, headers, contentType, responseType,
                    responseContentType, retries, true), callback, errorHandler, completion);
        }

        /**
         * PUT counterpart of post, differing only in HttpMethod.put.
         */
        public static Observable<Object> put(ApiClient2 client, String url, RequestBody body, List<ServiceHeader> headers,
                ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
                Function1<Object, Unit> callback, Function1<? super Throwable, Unit> errorHandler,
                Function0<Unit> completion) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(contentType, "contentType");
            Intrinsics.checkNotNullParameter(responseType, "responseType");
            return client.performRequest(new ServiceRequest(HttpMethod.put, url, body, headers, contentType, responseType,
                    responseContentType, retries, true), callback, errorHandler, completion);
        }

        /**
         * Builds the API URL with query parameters from the given parameters and filters
         */
        public static String buildQueryParams(ApiClient2 client, String endpoint, Map<String, ? extends Object> parameters,
                List<? extends FilterOption2> filters, List<? extends FilterValue> filtersNew,
                SingleVariant apiEndpoint) {
            // parameters, both filter lists and apiEndpoint must be non-null; endpoint may be null
            // and is then left out of the path.
            Intrinsics.checkNotNullParameter(parameters, "parameters");
            Intrinsics.checkNotNullParameter(filters, "filters");
            Intrinsics.checkNotNullParameter(filtersNew, "filtersNew");
            Intrinsics.checkNotNullParameter(apiEndpoint, "apiEndpoint");
            // The caller's map is copied, and its entries become the first query parameters in the
            // map's iteration order. toMutableMap yields a LinkedHashMap, which the cast in the
            // loop relies on.
            Map parameterMap = MapsKt.toMutableMap(parameters);
            ArrayList initialParameters = new ArrayList<>(parameterMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) parameterMap).entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                initialParameters.add(new ServiceParameter(key, value));
            }
            // queryParamMapList collects parameters in final URL order: the caller's parameters,
            // then region and source settings, then old-style filters, then new-style filters.
            ArrayList queryParamMapList = new ArrayList<>(initialParameters);
            // Region falls back to us whenever the settings hold no region value.
            String defaultRegion = "us";
            // Without the provider setting, the user's own source choices are sent. free is true
            // when the selection contains free, and sources lists the other names joined by
            // commas. Free, a and b give free=true and sources=a,b. Free alone gives free=true and
            // an empty sources value. An empty selection gives free=false and no sources
            // parameter.
            if (!ProviderPackages.isProviderSettingEnabled()) {
                SourceSettings settings = SourceSettings.instance;
                String region = settings.region.getValue();
                String sources = region != null ? region : defaultRegion;
                queryParamMapList.add(new ServiceParameter("region", sources));
                queryParamMapList.add(new ServiceParameter("language", "en"));
                String free = String.valueOf(settings.getNewSources().contains("free"));
                queryParamMapList.add(new ServiceParameter("free", free));
                if (!settings.getNewSources().isEmpty()) {
                    ArrayList<String> newSources = settings.getNewSources();
                    ArrayList result = new ArrayList<>();
                    for (Object element : newSources) {
                        if (!Intrinsics.areEqual((String) element, "free")) {
                            result.add(element);
                        }
                    }
                    String str = CollectionsKt.joinToString(result, ",", "", "", -1, "...", null);
                    queryParamMapList.add(new ServiceParameter("sources", str));
                }
            } else {
                // With the provider setting enabled, only region and language are added, and the
                // user's source selection is not sent.
                String region = SourceSettings.instance.region.getValue();
                String sources = region != null ? region : defaultRegion;
                queryParamMapList.add(new ServiceParameter("region", sources));
                queryParamMapList.add(new ServiceParameter("language", "en"));
            }

            // Each old-style filter becomes a small ordered map of parameters. A subtype not
            // handled below throws NoWhenBranchMatchedException.
            for (FilterOption2 filter : filters) {
                Map filterParameters = null;
                Objects.requireNonNull(filter);
                if (filter instanceof FilterOption2.GenresOption) {
                    FilterOption2.GenresOption value = (FilterOption2.GenresOption) filter;
                    // Genres: an empty list adds nothing, and one id adds genre with its integer
                    // value. Several ids add a single genres value joined by commas, so ids 12 and
                    // 35 give genres=12,35.
                    int genreCount = value.genres.size();
                    if (genreCount != 0) {
                        if (genreCount != 1) {
                            String contentKind = CollectionsKt.joinToString(value.genres, ",", "", "", -1, "...",
                                    null);
                            filterParameters = kotlin.collections.MapsKt.mapOf(new Pair<>("genres", contentKind));
                        } else {
                            Number genre = CollectionsKt.firstOrNull(value.genres);
                            if (genre != null) {
                                String contentKind = String.valueOf(genre.intValue());
                                filterParameters = kotlin.collections.MapsKt.mapOf(new Pair<>("genre", contentKind));
                            }
                            if (filterParameters == null) {
                                filterParameters = MapsKt.emptyMap();
                            }
                        }
                    } else {
                        filterParameters = MapsKt.emptyMap();
                    }
                } else if (filter instanceof FilterOption2.YearOption) {
                    // Year, IMDb and rating filters each add a start and an end parameter, taken
                    // from the option exactly as given.
                    FilterOption2.YearOption year = (FilterOption2.YearOption) filter;
                    Pair[] pairs = new Pair[]{new Pair<>("yearstart", String.valueOf(year.yearStart)),
                            new Pair<>("yearend", String.valueOf(year.yearEnd))};
                    filterParameters = MapsKt.mapOf(pairs);
                } else if (filter instanceof FilterOption2.ImdbOption) {
                    FilterOption2.ImdbOption imdb = (FilterOption2.ImdbOption) filter;
                    Pair[] pairs = new Pair[]{new Pair<>("imdbstart", String.valueOf(imdb.imdbStart)),
                            new Pair<>("imdbend", String.valueOf(imdb.imdbEnd))};
                    filterParameters = MapsKt.mapOf(pairs);
                } else if (filter instanceof FilterOption2.RatingOption) {
                    FilterOption2.RatingOption rating = (FilterOption2.RatingOption) filter;
                    Pair[] pairs = new Pair[]{new Pair<>("rgstart", String.valueOf(rating.rgStart)),
                            new Pair<>("rgend", String.valueOf(rating.rgEnd))};
                    filterParameters = MapsKt.mapOf(pairs);
                } else if (filter instanceof FilterOption2.TagsOption) {
                    String contentKind = CollectionsKt.joinToString(((FilterOption2.TagsOption) filter).tags, ",",
                            "", "", -1, "...", null);
                    filterParameters = kotlin.collections.MapsKt.mapOf(new Pair<>("tags", contentKind));
                } else if (filter instanceof FilterOption2.ContentKindOption) {
                    String contentKind = ((FilterOption2.ContentKindOption) filter).contentKind.getValue();
                    filterParameters = kotlin.collections.MapsKt.mapOf(new Pair<>("contentkind", contentKind));
                } else if (filter instanceof FilterOption2.SortOption) {
                    String sort = ((FilterOption2.SortOption) filter).sort.value;
                    filterParameters = kotlin.collections.MapsKt.mapOf(new Pair<>("sort", sort));
                } else if (!(filter instanceof FilterOption2.AvailabilityOption)) {
                    // A decade spans ten years: decade 1990 becomes yearstart=1990 and
                    // yearend=1999. These are the same keys YearOption uses, so a year filter and
                    // a decade filter together add each key twice.
                    if (filter instanceof FilterOption2.DecadeOption) {
                        FilterOption2.DecadeOption decade = (FilterOption2.DecadeOption) filter;
                        Pair[] pairs = new Pair[]{new Pair<>("yearstart", String.valueOf(decade.decade)),
                                new Pair<>("yearend", String.valueOf(decade.decade + 9))};
                        filterParameters = MapsKt.mapOf(pairs);
                    } else {
                        if (!(filter instanceof FilterOption2.OverrideSourcesOption)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Override sources add overrideusersources=true, then overridingsources
                        // with the names other than free joined by commas, then overridingfree
                        // saying whether free was chosen. Sources a and free give a and true.
                        FilterOption2.OverrideSourcesOption overrideSources = (FilterOption2.OverrideSourcesOption) filter;
                        boolean isFreeSelected = overrideSources.sources.contains("free");
                        Iterable sources = overrideSources.sources;
                        ArrayList result2 = new ArrayList<>();
                        for (Object element : sources) {
                            if (!Intrinsics.areEqual((String) element, "free")) {
                                result2.add(element);
                            }
                        }
                        Pair[] pairs = new Pair[3];
                        pairs[0] = new Pair<>("overrideusersources", "true");
                        String sourceNames = CollectionsKt.joinToString(result2, ",", "", "", -1, "...", null);
                        pairs[1] = new Pair<>("overridingsources", sourceNames);
                        pairs[2] = new Pair<>("overridingfree", String.valueOf(isFreeSelected));
                        filterParameters = MapsKt.mapOf(pairs);
                    }
                } else {
                    // Availability sends the option's value field, whereas the new-style filter
                    // below sends getApiValue().
                    String availability = ((FilterOption2.AvailabilityOption) filter).availability.value;
                    filterParameters = kotlin.collections.MapsKt.mapOf(new Pair<>("availability", availability));
                }
                // The filter's map entries become ServiceParameters in map order and are appended
                // after the earlier ones.
                ArrayList converted = new ArrayList<>(filterParameters.size());
                for (Map.Entry entry : (Set<Map.Entry>) filterParameters.entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    converted.add(new ServiceParameter(key, value));
                }
                queryParamMapList.addAll(converted);
            }

            // New-style filters produce the same keys with two differences. Several genres become
            // one genres parameter per id rather than a joined list, and availability uses its API
            // value.
            for (FilterValue filter : filtersNew) {
                Objects.requireNonNull(filter);
                List resultList;
                if (filter instanceof FilterValue.GenresFilter) {
                    FilterValue.GenresFilter value = (FilterValue.GenresFilter) filter;
                    int genreCount = value.genres.size();
                    if (genreCount != 0) {
                        // With several ids, each becomes its own parameter, so ids 12 and 35 give
                        // genres=12 and genres=35.
                        if (genreCount != 1) {
                            Iterable genres = value.genres;
                            ArrayList genreParameters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(genres, 10));
                            resultList = genreParameters;
                            for (Number genreId : (Iterable<Number>) genres) {
                                String str = String.valueOf(genreId.intValue());
                                genreParameters.add(new ServiceUrlParameter("genres", str));
                            }
                        } else {
                            Number genreId = CollectionsKt.firstOrNull(value.genres);
                            if (genreId == null) {
                                resultList = null;
                            } else {
                                String str = String.valueOf(genreId.intValue());
                                resultList = kotlin.collections.CollectionsKt.listOf(new ServiceUrlParameter("genre", str));
                            }
                            if (resultList == null) {
                                resultList = EmptyList.INSTANCE;
                            }
                        }
                    } else {
                        resultList = EmptyList.INSTANCE;
                    }
                } else if (filter instanceof FilterValue.YearFilter) {
                    FilterValue.YearFilter year = (FilterValue.YearFilter) filter;
                    ServiceUrlParameter[] yearParameters = new ServiceUrlParameter[]{
                            new ServiceUrlParameter("yearstart", String.valueOf(year.start)),
                            new ServiceUrlParameter("yearend", String.valueOf(year.end))};
                    resultList = kotlin.collections.CollectionsKt.listOf(yearParameters);
                } else if (filter instanceof FilterValue.ImdbFilter) {
                    FilterValue.ImdbFilter imdb = (FilterValue.ImdbFilter) filter;
                    ServiceUrlParameter[] imdbParameters = new ServiceUrlParameter[]{
                            new ServiceUrlParameter("imdbstart", String.valueOf(imdb.start)),
                            new ServiceUrlParameter("imdbend", String.valueOf(imdb.end))};
                    resultList = kotlin.collections.CollectionsKt.listOf(imdbParameters);
                } else if (filter instanceof FilterValue.RgFilter) {
                    FilterValue.RgFilter rating = (FilterValue.RgFilter) filter;
                    ServiceUrlParameter[] ratingParameters = new ServiceUrlParameter[]{
                            new ServiceUrlParameter("rgstart", String.valueOf(rating.start)),
                            new ServiceUrlParameter("rgend", String.valueOf(rating.end))};
                    resultList = kotlin.collections.CollectionsKt.listOf(ratingParameters);
                } else if (filter instanceof FilterValue.TagsFilter) {
                    ServiceUrlParameter tags = new ServiceUrlParameter("tags", CollectionsKt.joinToString(
                            ((FilterValue.TagsFilter) filter).tags, ",", "", "", -1, "...", null));
                    resultList = kotlin.collections.CollectionsKt.listOf(tags);
                } else if (filter instanceof FilterValue.ContentKindFilter) {
                    ServiceUrlParameter contentKind = new ServiceUrlParameter("contentkind",
                            ((FilterValue.ContentKindFilter) filter).kind.getValue());
                    resultList = kotlin.collections.CollectionsKt.listOf(contentKind);
                } else if (filter instanceof FilterValue.SortFilter) {
                    ServiceUrlParameter sort = new ServiceUrlParameter("sort",
                            ((FilterValue.SortFilter) filter).sort.getValue());
                    resultList = kotlin.collections.CollectionsKt.listOf(sort);
                } else if (!(filter instanceof FilterValue.AvailabilityFilter)) {
                    // Decade again spans decade to decade + 9, under the yearstart and yearend
                    // keys.
                    if (filter instanceof FilterValue.DecadeFilter) {
                        FilterValue.DecadeFilter decade = (FilterValue.DecadeFilter) filter;
                        ServiceUrlParameter[] decadeParameters = new ServiceUrlParameter[]{
                                new ServiceUrlParameter("yearstart", String.valueOf(decade.decade)),
                                new ServiceUrlParameter("yearend", String.valueOf(decade.decade + 9))};
                        resultList = kotlin.collections.CollectionsKt.listOf(decadeParameters);
                    } else {
                        if (!(filter instanceof FilterValue.OverrideSourcesFilter)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Same three override parameters as the old-style option, with free
                        // filtered out of the name list and reported separately.
                        FilterValue.OverrideSourcesFilter overrideSources = (FilterValue.OverrideSourcesFilter) filter;
                        boolean freeSelected = overrideSources.sources.contains("free");
                        Iterable sources = overrideSources.sources;
                        ArrayList result4 = new ArrayList<>();
                        for (Object element : sources) {
                            if (!Intrinsics.areEqual((String) element, "free")) {
                                result4.add(element);
                            }
                        }
                        ServiceUrlParameter[] overrideParameters = new ServiceUrlParameter[3];
                        overrideParameters[0] = new ServiceUrlParameter("overrideusersources", "true");
                        String sourceNames = CollectionsKt.joinToString(result4, ",", "", "", -1, "...", null);
                        overrideParameters[1] = new ServiceUrlParameter("overridingsources", sourceNames);
                        overrideParameters[2] = new ServiceUrlParameter("overridingfree", String.valueOf(freeSelected));
                        resultList = kotlin.collections.CollectionsKt.listOf(overrideParameters);
                    }
                } else {
                    ServiceUrlParameter availability = new ServiceUrlParameter("availability",
                            ((FilterValue.AvailabilityFilter) filter).availability.getApiValue());
                    resultList = kotlin.collections.CollectionsKt.listOf(availability);
                }
                // Each ServiceUrlParameter is copied into a ServiceParameter with the same key and
                // string value, so both filter styles end up in one list type.
                ArrayList converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resultList, 10));
                for (ServiceUrlParameter it : (List<ServiceUrlParameter>) resultList) {
                    String key = it.key;
                    String value = it.value;
                    converted.add(new ServiceParameter(key, value));
                }
                queryParamMapList.addAll(converted);
            }

            // Only the v3 endpoint variant is handled; any other value throws
            // NoWhenBranchMatchedException.
            switch (apiEndpoint) {
                case v3: {
                    // The path is v3.0 followed by the endpoint, with a null or empty endpoint
                    // dropped. Endpoint browse gives v3.0/browse, and null gives v3.0 alone.
                    String[] pathParts = new String[2];
                    pathParts[0] = "v3.0";
                    pathParts[1] = endpoint;
                    Iterable parts = kotlin.collections.CollectionsKt.listOf(pathParts);
                    ArrayList nonNullParts = new ArrayList<>();
                    for (String part : (Iterable<String>) parts) {
                        if (part != null) {
                            nonNullParts.add(part);
                        }
                    }
                    ArrayList nonEmptyParts = new ArrayList<>();
                    for (Object part : nonNullParts) {
                        if (((String) part).length() > 0) {
                            nonEmptyParts.add(part);
                        }
                    }
                    String path = CollectionsKt.joinToString(nonEmptyParts, "/", "", "", -1, "...", null);
                    // The URL is built on the fixed API host with subdomain api, no port and no
                    // character replacements, with the client's default parameters included.
                    // withBaseUrl then moves it onto baseUrl.
                    return withBaseUrl(client.externalUrl("streamguide.example", "api", path, null, queryParamMapList, MapsKt.emptyMap(),
                            false));
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Refreshes the access token unless a refresh is already running
         */
        public static void refreshAccessToken(ApiClient2 client, io.reactivex.ObservableEmitter emitter, Object errorDescription) {
            // emitter and errorDescription must not be null; errorDescription is checked but not
            // otherwise read here.
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
            AccountManager accountManager = AccountManager.instance;
            Observable tokenObservable;
            // Locking AccountManager.instance makes checking and setting loggedOutFlag one step.
            // Among concurrent callers of this method, only the first therefore starts a refresh
            // request.
            synchronized (accountManager) {
                boolean refreshing = AccountManager.loggedOutFlag.get();
                // When the flag is already set, the caller gets an observable of true at once
                // instead of a second refresh request.
                if (refreshing) {
                    tokenObservable = Observable.just(Boolean.TRUE);
                } else {
                    // refreshing is false on this branch, so this sets the flag to true before the
                    // refresh request starts.
                    AccountManager.loggedOutFlag.set(!refreshing);
                    // Mask 14 sets bits 2, 4 and 8, so parameters become an empty map and both
                    // filter lists become empty, while the endpoint account/refresh is kept.
                    // AccountManager itself acts as the client that builds the URL.
                    String url = buildUrl$default(accountManager, "account/refresh", null, null, null, SingleVariant.v3,
                            14, null);
                    HttpMethod method = HttpMethod.post;
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair<>("refresh_token", accountManager.getRefreshToken());
                    pairs[1] = new Pair<>("access_token", accountManager.getAccessToken());
                    Map refreshTokens = MapsKt.mapOf(pairs);
                    // The JSON body carries the current refresh and access tokens, both read while
                    // the lock is held.
                    RequestBody.JsonBody body = new RequestBody.JsonBody(refreshTokens);
                    // execute connects the request at once, so it is already running when the
                    // subscription below is made. Results reach TokenRefreshSuccessHandler, and
                    // errors reach ClearPendingFlagHandler.
                    tokenObservable = execute(accountManager,
                            new ServiceRequest(method, url, body, null, null, null, null, 2, false, 120),
                            TokenRefreshSuccessHandler.INSTANCE, ClearPendingFlagHandler.instance, null);
                }
            }
            // TokenRefreshConsumer and TokenRefreshCallback, both built around the failed
            // request's emitter, subscribe to whichever observable was chosen above. With a
            // refresh already flagged, that observable is just(true) and emits at once.
            Disposable disposable = tokenObservable.subscribe(new TokenRefreshConsumer(emitter, 2),
                    new TokenRefreshCallback(emitter, 3), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // This subscription is tracked by the calling client. The refresh request itself went
            // into AccountManager's set through execute, so disposing the caller's set stops only
            // this waiter.
            CompositeDisposable compositeDisposable = client.getCompositeDisposable();
            Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
        }

        /**
         * Get the default headers
         */
        public static List<ServiceHeader> buildDefaultHeaders(ApiClient2 client) {
            // x-device and x-platform both carry the same lowercase device constant.
            ServiceHeader[] headers = new ServiceHeader[2];
            String device = "android_mobile".toLowerCase();
            Intrinsics.checkNotNullExpressionValue(device, "(this as java.lang.String).toLowerCase()");
            headers[0] = new ServiceHeader("x-device", device);
            String platform = "android_mobile".toLowerCase();
            Intrinsics.checkNotNullExpressionValue(platform, "(this as java.lang.String).toLowerCase()");
            headers[1] = new ServiceHeader("x-platform", platform);
            // arrayListOf gives a mutable list so the Authorization header can be appended.
            ArrayList ret = kotlin.collections.CollectionsKt.arrayListOf(headers);
            // With the provider setting enabled, an Authorization header of Bearer plus the access
            // token is added. The token is read on each call, so a refreshed token is used from
            // the next request on.
            if (ProviderPackages.isProviderSettingEnabled()) {
                String authorization = Intrinsics.stringPlus("Bearer ", AccountManager.instance.getAccessToken());
                ret.add(new ServiceHeader("Authorization", authorization));
            }
            return ret;
        }

        /**
         * No default query parameters; buildExternalUrl treats this null as nothing to add.
         */
        public static List<ServiceParameter> defaultParameters(ApiClient2 client) {
            return null;
        }

        /**
         * The HTTP cache is honoured by default; a client returning true makes execute force a
         * network fetch.
         */
        public static boolean getIgnoreCache(ApiClient2 client) {
            return false;
        }

        /**
         * Calls buildUrl, using the default for every argument whose bit is set in the mask
         */
        public static String buildUrl$default(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            // Bit 1 sets endpoint to null, bit 2 empties parameters, and bits 4 and 8 empty the
            // old and new filter lists. apiEndpoint is always passed through. Mask 6 keeps
            // endpoint and filtersNew but empties parameters and filters.
            return client.buildUrl((mask & 1) != 0 ? null : endpoint, (mask & 2) != 0 ? MapsKt.emptyMap() : parameters,
                    (mask & 4) != 0 ? EmptyList.INSTANCE : filters, (mask & 8) != 0 ? EmptyList.INSTANCE : filtersNew, apiEndpoint);
        }

        /**
         * Check if the user is logged in
         */
        public static boolean isLoggedIn(ApiClient2 client) {
            // Logged-in state rests on the provider setting alone; no token is checked.
            return ProviderPackages.isProviderSettingEnabled();
        }

        /**
         * The base of every API URL: the system property reelgood.api.url when set, else the one the
         * URL builder gives, https://api.streamguide.example/v3.0/; set it to another base (such as
         * http://127.0.0.1:PORT/v3.0/ for the backend stand-in) to send every request there.
         */
        public static volatile String baseUrl = System.getProperty("reelgood.api.url", "https://api.streamguide.example/v3.0/");

        /**
         * The prefix withBaseUrl looks for, written without a trailing slash so that it compares
         * with the trimmed baseUrl.
         */
        private static final String DEFAULT_BASE = "https://api.streamguide.example/v3.0";

        /**
         * Moves a URL built for the default base onto baseUrl.
         */
        public static String withBaseUrl(String url) {
            // baseUrl is read once into a local, so a concurrent change cannot mix two bases in
            // one result. One trailing slash is trimmed to match DEFAULT_BASE.
            String base = baseUrl;
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            // The URL is returned unchanged when baseUrl still names the default base or when the
            // URL does not begin with that base. URLs on other hosts are therefore never
            // rewritten.
            if (base.equals(DEFAULT_BASE) || !url.startsWith(DEFAULT_BASE)) {
                return url;
            }
            // Otherwise the prefix is swapped. With baseUrl B/ and a URL of DEFAULT_BASE followed
            // by /browse?page=2, the result is B/browse?page=2, with the rest of the URL, query
            // included, kept as it was.
            return base + url.substring(DEFAULT_BASE.length());
        }

        // Other names under which callers reach the helpers above.

        public static boolean isRefreshAvailable(ApiClient2 client) {
            // Same answer as isLoggedIn.
            return isLoggedIn(client);
        }

        /**
         * Default headers are rebuilt on each call rather than cached.
         */
        public static List<ServiceHeader> defaultHeaders(ApiClient2 client) {
            return buildDefaultHeaders(client);
        }

        /**
         * Fixed API version string.
         */
        public static String getApiVersion(ApiClient2 client) {
            return "3";
        }

        /**
         * Alias of buildExternalUrl with the same arguments.
         */
        public static String externalUrl(ApiClient2 client, String domain, String subdomain, String path, Integer port,
                List<ServiceParameter> parameters, Map<String, String> disallowedCharacterSet,
                boolean skipDefaultParameters) {
            return buildExternalUrl(client, domain, subdomain, path, port, parameters, disallowedCharacterSet,
                    skipDefaultParameters);
        }

        /**
         * Shared body for clients implementing buildUrl; all URL building is done by
         * buildQueryParams.
         */
        public static String buildUrl(ApiClient2 client, String endpoint, Map<String, ? extends Object> parameters,
                List<? extends FilterOption2> filters, List<? extends FilterValue> filtersNew,
                SingleVariant apiEndpoint) {
            return buildQueryParams(client, endpoint, parameters, filters, filtersNew, apiEndpoint);
        }

        /**
         * Mask overload: buildUrl$default applies the defaults and then calls the client's own
         * buildUrl.
         */
        public static String buildUrl(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        /**
         * This and each following method with the same eight parameters go through
         * buildUrl$default. Whatever its name, each returns the URL string from the client's
         * buildUrl.
         */
        public static String buildQueryParams$default(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String buildQueryParamsWithDefaults(ApiClient2 client, String endpoint, Map parameters,
                List filters, List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String buildQueryParamsDefault(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String buildRequestUrl(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String buildRequest(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String getWithDefaults(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String makeRequest$default(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        public static String request(ApiClient2 client, String endpoint, Map parameters, List filters,
                List filtersNew, SingleVariant apiEndpoint, int mask, Object marker) {
            return buildUrl$default(client, endpoint, parameters, filters, filtersNew, apiEndpoint, mask, marker);
        }

        /**
         * Static form of performRequest; it calls the static execute directly, so a client's
         * override of execute is not used on this path.
         */
        public static Observable<Object> performRequest(ApiClient2 client, ServiceRequest request,
                Function1<Object, Unit> callback, Function1<? super Throwable, Unit> errorHandler,
                Function0<Unit> completion) {
            return execute(client, request, callback, errorHandler, completion);
        }

        /**
         * requestRaw here and the URL form of request below both send a GET through get.
         */
        public static Observable<Object> requestRaw(ApiClient2 client, String url, List<ServiceHeader> headers,
                ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
                Function1<Object, Unit> callback, Function1<? super Throwable, Unit> errorHandler,
                Function0<Unit> completion) {
            return get(client, url, headers, contentType, responseType, responseContentType, retries, callback,
                    errorHandler, completion);
        }

        public static Observable<Object> request(ApiClient2 client, String url, List<ServiceHeader> headers,
                ContentType contentType, RequestDataType responseType, ContentType responseContentType, int retries,
                Function1<Object, Unit> callback, Function1<? super Throwable, Unit> errorHandler,
                Function0<Unit> completion) {
            return get(client, url, headers, contentType, responseType, responseContentType, retries, callback,
                    errorHandler, completion);
        }

        /**
         * Served as a POST through post.
         */
        public static Observable<Object> requestWithBody(ApiClient2 client, String url, RequestBody body,
                List<ServiceHeader> headers, ContentType contentType, RequestDataType responseType,
                ContentType responseContentType, int retries, Function1<Object, Unit> callback,
                Function1<? super Throwable, Unit> errorHandler, Function0<Unit> completion) {
            return post(client, url, body, headers, contentType, responseType, responseContentType, retries, callback,
                    errorHandler, completion);
        }

        /**
         * Served as a PUT through put.
         */
        public static Observable<Object> requestWithQuery(ApiClient2 client, String url, RequestBody body,
                List<ServiceHeader> headers, ContentType contentType, RequestDataType responseType,
                ContentType responseContentType, int retries, Function1<Object, Unit> callback,
                Function1<? super Throwable, Unit> errorHandler, Function0<Unit> completion) {
            return put(client, url, body, headers, contentType, responseType, responseContentType, retries, callback,
                    errorHandler, completion);
        }

        /**
         * Goes to put directly, unlike the interface default, which passes through the client's
         * requestWithQuery.
         */
        public static Observable<Object> sendWithBody(ApiClient2 client, String url, RequestBody body,
                List<ServiceHeader> headers, ContentType contentType, RequestDataType responseType,
                ContentType responseContentType, int retries, Function1<Object, Unit> callback,
                Function1<? super Throwable, Unit> errorHandler, Function0<Unit> completion) {
            return put(client, url, body, headers, contentType, responseType, responseContentType, retries, callback,
                    errorHandler, completion);
        }

        /**
         * This and deliver both call refreshAccessToken with the same emitter and
         * errorDescription.
         */
        public static void retryAfterRefresh(ApiClient2 client, io.reactivex.ObservableEmitter emitter,
                Object errorDescription) {
            refreshAccessToken(client, emitter, errorDescription);
        }

        public static void deliver(ApiClient2 client, io.reactivex.ObservableEmitter emitter, Object errorDescription) {
            refreshAccessToken(client, emitter, errorDescription);
        }
    }
}
