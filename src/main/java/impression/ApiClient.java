/*
 * Describes an HTTP client whose behaviour lives in static helpers of the nested defaults class,
 * and each default method hands itself to those helpers as the client. The verb helpers pack their
 * arguments into a NetworkSessionRequest and send it through call. call turns the request into an
 * OkHttp request with JSON headers, the client's default headers and the request's own headers. It
 * then runs the request through a RequestEmitter on the IO scheduler behind a retry handler.
 * Implementers supply the OkHttp client, the cache flag, default headers and parameters,
 * reachability, and the composite disposable that collects every started request. externalUrl
 * stands apart: it only assembles an https URL string and sends nothing.
 */
package impression;

import app.network.body.HttpMethod;

import android.net.Uri;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Unit;

/** API Client interface to perform HTTP requests */
public interface ApiClient {

    /** Performs an internal API request, filling defaults and provided data as needed */
    default io.reactivex.Observable<Object> call(NetworkSessionRequest request, Function1<Object, Unit> onSuccess,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        // Passes this instance as the client, so the shared static body can reach its OkHttp
        // client, headers and disposables.
        return ApiClientDefaults.call(this, request, onSuccess, onError, onComplete);
    }

    /** Base headers and default interface configs */
    List<HttpHeader> defaultHeaders();

    /** Base parameters and default interface configs */
    List<QueryParameter> defaultParameters();

    /**
     * Builds a URL string without sending anything; the static externalUrl shows how host, path
     * and query are assembled.
     */
    default String externalUrl(String domain, String subdomain, String path, Integer port, List<QueryParameter> parameters,
            Map<String, String> disallowedCharacterSet, boolean ignoreDefaultParameters) {
        return ApiClientDefaults.externalUrl(this, domain, subdomain, path, port, parameters, disallowedCharacterSet,
                ignoreDefaultParameters);
    }

    /** Low-level client to enqueue the requests */
    okhttp3.OkHttpClient getClient();

    /** Whether requests should bypass the cache */
    boolean getIgnoreCache();

    /** Composite disposable to join all requests made by the instance */
    io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable();

    /** Reachability is used to assess whether the network can be reached */
    NetworkReachability getReachability();

    /** Whether the network can be reached now */
    default boolean isConnected() {
        // Any reachability status other than notReachable counts as connected.
        return ApiClientDefaults.isReachable(this);
    }

    /** Performs a POST on the specified endpoint */
    default io.reactivex.Observable<Object> post(String path, RequestPayload body, List<HttpHeader> headers, int timeoutInSeconds,
            Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete) {
        return ApiClientDefaults.post(this, path, body, headers, timeoutInSeconds, onSuccess, onError, onComplete);
    }

    /**
     * Static bodies behind the interface's default methods; each takes the client as an explicit
     * argument, so they can also be called directly with any ApiClient.
     */
    final class ApiClientDefaults {

        /** Performs an internal API request, filling session and app defaults and provided data as needed */
        public static io.reactivex.Observable<Object> call(ApiClient client, NetworkSessionRequest request,
                Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            // Headers are layered in three passes, and a later pass wins for the same name: the
            // JSON Content-Type and Accept first, then the client's defaults, then the request's
            // own. For example, a request header Accept: text/plain replaces both earlier Accept
            // values.
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            builder.url(request.url);
            builder.addHeader("Content-Type", "application/json");
            builder.addHeader("Accept", "application/json");
            // FORCE_NETWORK makes OkHttp skip any cached response when the client asks to ignore
            // the cache; otherwise the OkHttp client's own cache rules apply.
            if (client.getIgnoreCache()) {
                client.getIgnoreCache();
                builder.cacheControl(okhttp3.CacheControl.FORCE_NETWORK);
            }
            // Loop through defaults, then custom headers
            List<HttpHeader> defaultHeaders = client.defaultHeaders();
            // A null default list is allowed and simply skipped, whereas request.headers below
            // must not be null because it is iterated directly.
            if (defaultHeaders != null) {
                Iterator<HttpHeader> iterator = defaultHeaders.iterator();
                while (iterator.hasNext()) {
                    // Removing before adding keeps one value per header name; a null element in
                    // the list fails here with a NullPointerException.
                    HttpHeader header = Objects.requireNonNull(iterator.next());
                    builder.removeHeader(header.name);
                    builder.addHeader(header.name, header.value);
                }
            }
            Iterator<HttpHeader> iterator = request.headers.iterator();
            while (iterator.hasNext()) {
                HttpHeader header = Objects.requireNonNull(iterator.next());
                builder.removeHeader(header.name);
                builder.addHeader(header.name, header.value);
            }
            String methodName;
            // Only ordinals 3 to 6 get a method name here. Any other value leaves methodName null,
            // so no method or body is set and OkHttp's builder keeps its default, GET.
            switch (request.method.ordinal()) {
                case 3:
                    methodName = "POST";
                    break;
                case 4:
                    methodName = "PUT";
                    break;
                case 5:
                    methodName = "PATCH";
                    break;
                case 6:
                    methodName = "DELETE";
                    break;
                default:
                    methodName = null;
                    break;
            }
            // A body is always attached for these methods, because OkHttp refuses POST, PUT and
            // PATCH without one.
            if (methodName != null) {
                RequestPayload payload = request.body;
                okhttp3.RequestBody body;
                if (payload == null) {
                    body = null;
                } else {
                    // The payload's body is set under the name chosen by the switch; if the
                    // payload converts to null, the empty-body branch below still covers it.
                    body = payload.toRequestBody();
                    builder.method(methodName, body);
                }
                if (body == null) {
                    // Without a payload an empty body is sent
                    byte[] bytes = "".getBytes(kotlin.text.Charsets.UTF_8);
                    int length = bytes.length;
                    // Checks that offset 0 and count length fit the array; with an empty array
                    // both are 0, so the check passes.
                    okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
                    builder.method(request.method.value, okhttp3.RequestBody.create(bytes, null, 0, length));
                }
            }
            // The emitter keeps the configured builder; the request is only built and executed
            // when the Observable is subscribed.
            RequestEmitter emitter = new RequestEmitter(client, builder, onError, onSuccess, onComplete);
            io.reactivex.internal.operators.observable.ObservableCreate created = new io.reactivex.internal.operators.observable.ObservableCreate<>(emitter);
            // retryWhen resubscribes the emitter whenever this handler's signal allows it, which
            // builds and executes the HTTP call again from the same builder.
            app.dispatch.CaseDispatcher errorHandler = new app.dispatch.CaseDispatcher(request, 9);
            // subscribeOn moves the blocking execute onto the IO scheduler; publish makes the
            // stream hot and shared, so all subscribers see the same single call.
            io.reactivex.observables.ConnectableObservable observable = new io.reactivex.internal.operators.observable.ObservableRetryWhen<>(created, errorHandler).subscribeOn(io.reactivex.schedulers.Schedulers.io()).publish();
            // connect starts the request at once, before the caller subscribes; a subscriber that
            // arrives after the response has been emitted receives nothing from the published
            // stream.
            io.reactivex.disposables.Disposable disposable = observable.connect();
            io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = client.getInstanceCompositeDisposable();
            // Keeping the connection in the client's composite lets the client cancel every
            // request it started by disposing that composite.
            instanceCompositeDisposable.add(disposable);
            return observable;
        }

        /**
         * Assembles an https URL in four steps: host, then path segments, then query items, then
         * optional text replacement in the decoded query. Example: subdomain "a", domain "b", port
         * 8080, path "x/y" and one parameter k=1 give authority a.b:8080, path /x/y and query k=1.
         */
        public static String externalUrl(ApiClient client, String domain, String subdomain, String path,
                Integer port, List<QueryParameter> parameters, Map<String, String> disallowedCharacterSet,
                boolean ignoreDefaultParameters) {
            Uri.Builder builder = new Uri.Builder().scheme("https");
            // Null host parts are dropped before joining with dots, so a null subdomain leaves
            // only the domain, and two nulls leave an empty host.
            Iterable hostParts = kotlin.collections.CollectionsKt.listOf(new String[]{subdomain, domain});
            ArrayList<String> nonNullParts = new ArrayList<>();
            for (String part : (Iterable<String>) hostParts) {
                if (part != null) {
                    nonNullParts.add(part);
                }
            }
            // A limit of -1 means no truncation, so the "..." marker never appears in the host.
            String host = kotlin.collections.CollectionsKt.joinToString(nonNullParts, ".", "", "", -1, "...", null);
            // encodedAuthority takes the string as it is, so host and port are not escaped.
            builder.encodedAuthority(port != null ? host + ":" + port.intValue() : host);
            if (path != null) {
                // Splitting on "/" appends each piece as a separate encoded segment, so "x/y"
                // becomes two segments rather than one escaped slash.
                Iterator pathSegments = kotlin.text.StringsKt.split(path, new String[]{"/"}, false, 0).iterator();
                while (pathSegments.hasNext()) {
                    builder.appendPath((String) pathSegments.next());
                }
            }
            ArrayList<QueryItem> queryItems = new ArrayList<>();
            // Default parameters come first unless ignoreDefaultParameters is set; a null default
            // list adds nothing.
            if (!ignoreDefaultParameters) {
                List<QueryParameter> defaultParameters = client.defaultParameters();
                if (defaultParameters != null) {
                    ArrayList<QueryItem> defaultItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(defaultParameters, 10));
                    for (QueryParameter parameter : defaultParameters) {
                        defaultItems.add(new QueryItem(parameter.name, String.valueOf(parameter.value)));
                    }
                    queryItems.addAll(defaultItems);
                }
            }
            ArrayList<QueryItem> requestItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameters, 10));
            // Request parameters are iterated without a null check and appended after the
            // defaults; names are not merged, so a name present in both lists appears twice in the
            // query.
            for (QueryParameter parameter : parameters) {
                requestItems.add(new QueryItem(parameter.name, String.valueOf(parameter.value)));
            }
            queryItems.addAll(requestItems);
            for (QueryItem item : queryItems) {
                builder.appendQueryParameter(item.name, item.value);
            }
            // getQuery returns the decoded query. Each map entry then replaces its key text
            // case-sensitively, in the map's iteration order, and query() encodes the result
            // again. An empty map, or a URL with no query, skips this step.
            if (!disallowedCharacterSet.isEmpty()) {
                String query = builder.build().getQuery();
                if (query != null) {
                    for (Map.Entry<String, String> entry : disallowedCharacterSet.entrySet()) {
                        query = kotlin.text.StringsKt.replace(query, entry.getKey(), entry.getValue(), false);
                    }
                    builder.clearQuery();
                    builder.query(query);
                }
            }
            return builder.build().toString();
        }

        /** Performs a DELETE on the specified endpoint */
        public static io.reactivex.Observable<Object> delete(ApiClient client, String path, List<HttpHeader> headers,
                int timeoutInSeconds, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            // A DELETE carries no payload here; path, headers and timeout go into the request as
            // given.
            return client.call(new NetworkSessionRequest(HttpMethod.delete, path, null, headers, timeoutInSeconds, 4),
                    onSuccess, onError, onComplete);
        }

        public static String externalUrl$default(ApiClient client, String domain, String subdomain, String path,
                Integer port, List parameters, Map disallowedCharacterSet, boolean ignoreDefaultParameters, int mask,
                Object marker) {
            // Each set bit in mask swaps in a default: 2, 4 and 8 make subdomain, path and port
            // null, 0x10 gives an empty parameter list, 0x20 an empty replacement map, and 0x40
            // false for ignoreDefaultParameters. For example, mask 0x30 keeps the given subdomain,
            // path and port but uses no extra parameters and no replacements. Domain has no bit
            // and is always passed through.
            return client.externalUrl(domain, (mask & 2) != 0 ? null : subdomain, (mask & 4) != 0 ? null : path, (mask & 8) != 0 ? null : port,
                    (mask & 0x10) != 0 ? kotlin.collections.EmptyList.INSTANCE : parameters, (mask & 0x20) != 0 ? kotlin.collections.MapsKt.emptyMap() : disallowedCharacterSet,
                    (mask & 0x40) != 0 ? false : ignoreDefaultParameters);
        }

        /** Performs a GET on the specified endpoint */
        public static io.reactivex.Observable<Object> get(ApiClient client, String path, List<HttpHeader> headers,
                int timeoutInSeconds, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.get, path, null, headers, timeoutInSeconds, 4),
                    onSuccess, onError, onComplete);
        }

        /** Performs a HEAD on the specified endpoint */
        public static io.reactivex.Observable<Object> head(ApiClient client, String path, List<HttpHeader> headers,
                int timeoutInSeconds, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.head, path, null, headers, timeoutInSeconds, 4),
                    onSuccess, onError, onComplete);
        }

        public static boolean isReachable(ApiClient client) {
            return client.getReachability().getStatus() != NetworkReachability.Status.notReachable;
        }

        /** Performs a PATCH on the specified endpoint */
        public static io.reactivex.Observable<Object> patch(ApiClient client, String path, RequestPayload body,
                List<HttpHeader> headers, int timeoutInSeconds, Function1<Object, Unit> onSuccess,
                Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
            // The body is passed through unchanged; call converts it, or sends an empty body when
            // it is null.
            return client.call(new NetworkSessionRequest(HttpMethod.patch, path, body, headers, timeoutInSeconds),
                    onSuccess, onError, onComplete);
        }

        /** Performs a POST on the specified endpoint */
        public static io.reactivex.Observable<Object> post(ApiClient client, String path, RequestPayload body,
                List<HttpHeader> headers, int timeoutInSeconds, Function1<Object, Unit> onSuccess,
                Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.post, path, body, headers, timeoutInSeconds),
                    onSuccess, onError, onComplete);
        }

        /** Performs a PUT on the specified endpoint */
        public static io.reactivex.Observable<Object> put(ApiClient client, String path, RequestPayload body,
                List<HttpHeader> headers, int timeoutInSeconds, Function1<Object, Unit> onSuccess,
                Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.put, path, body, headers, timeoutInSeconds),
                    onSuccess, onError, onComplete);
        }
    }
}
