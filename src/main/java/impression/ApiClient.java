package impression;

import android.net.Uri;
import ce.Function0;
import ce.Function1;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import rd.Unit;

/** API Client interface to perform HTTP requests */
public interface ApiClient {

    /** Performs an internal API request, filling defaults and provided data as needed */
    jc.g_2<Object> call(NetworkSessionRequest request, Function1<Object, Unit> onSuccess,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete);

    /** Base headers and default interface configs */
    List<HttpHeader> defaultHeaders();

    /** Base parameters and default interface configs */
    List<QueryParameter> defaultParameters();

    /**
     * Builds an https URL from subdomain, domain, optional port, path and query parameters.
     */
    String externalUrl(String domain, String subdomain, String path, Integer port, List<QueryParameter> parameters,
            Map<String, String> disallowedCharacterSet, boolean ignoreDefaultParameters);

    /** Low-level client to enqueue the requests */
    wg.x getClient();

    /** Whether requests should bypass the cache */
    boolean getIgnoreCache();

    /** Composite disposable to join all requests made by the instance */
    mc.a_2 getInstanceCompositeDisposable();

    /** Reachability is used to assess whether the network can be reached */
    NetworkReachability getReachability();

    /** Performs a POST on the specified endpoint */
    jc.g_2<Object> post(String path, RequestPayload body, List<HttpHeader> headers, int timeoutInSeconds,
            Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete);

    /**
     * Static defaults that take the client as their first argument.
     */
    final class ApiClientDefaults {

        /** Performs an internal API request, filling session and app defaults and provided data as needed */
        public static jc.g_2<Object> call(ApiClient client, NetworkSessionRequest request,
                Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            wg.z.a_2 builder = new wg.z.a_2();
            builder.h(request.url);
            // Every request declares JSON for both the sent and the accepted content.
            builder.c.a("Content-Type", "application/json");
            builder.c.a("Accept", "application/json");
            if (client.getIgnoreCache()) {
                client.getIgnoreCache();
                builder.c(wg.d_2.n);
            }
            // Loop through defaults, then custom headers
            List<HttpHeader> defaultHeaders = client.defaultHeaders();
            if (defaultHeaders != null) {
                Iterator<HttpHeader> iterator = defaultHeaders.iterator();
                if (iterator.hasNext()) {
                    Objects.requireNonNull(iterator.next());
                    builder.g(null);
                    throw null;
                }
            }
            Iterator<HttpHeader> iterator = request.headers.iterator();
            if (iterator.hasNext()) {
                Objects.requireNonNull(iterator.next());
                builder.g(null);
                throw null;
            }
            String methodName;
            // The cases depend on HttpMethod's declaration order: ordinals 3 to 6 are POST, PUT,
            // PATCH and DELETE. Reordering the enum changes which methods get a body, and any
            // other method skips the body step.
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
            if (methodName != null) {
                RequestPayload payload = request.body;
                a7.a_2 body;
                if (payload == null) {
                    body = null;
                } else {
                    body = payload.toBody();
                    builder.f(methodName, body);
                }
                if (body == null) {
                    // Without a payload an empty body is sent
                    byte[] bytes = "".getBytes(rg.a_2.a);
                    // For the empty string the length is 0, so the range check covers offset 0 and
                    // 0 bytes.
                    int length = bytes.length;
                    xg.c_2.b(bytes.length, 0, length);
                    builder.f(request.method.value, new wg.a0_2(bytes, null, length, 0));
                }
            }
            // The success, error and finish listeners reach the emitter in that order of its
            // parameters, not the order of call's.
            RequestEmitter emitter = new RequestEmitter(client, builder, onError, onSuccess, onComplete);
            vc.d_2 created = new vc.d_2<>(emitter);
            h2.d_2 errorHandler = new h2.d_2(request, 9);
            a9.a_2 observable = new vc.f0_2<>(created, errorHandler).M(fd.a_2.b).F();
            mc.b_2 disposable = observable.T();
            // The disposable joins the instance composite, so disposing that composite also covers
            // this request.
            mc.a_2 instanceCompositeDisposable = client.getInstanceCompositeDisposable();
            instanceCompositeDisposable.a(disposable);
            return observable;
        }

        public static String externalUrl(ApiClient client, String domain, String subdomain, String path,
                Integer port, List<QueryParameter> parameters, Map<String, String> disallowedCharacterSet,
                boolean ignoreDefaultParameters) {
            Uri.Builder builder = new Uri.Builder().scheme("https");
            // A null subdomain or domain is dropped, and the remaining parts are joined with dots.
            // "api" and "example.com" give "api.example.com", while a null subdomain gives
            // "example.com".
            Iterable hostParts = c0.b_2.G(new String[]{subdomain, domain});
            ArrayList<String> nonNullParts = new ArrayList<>();
            for (String part : (Iterable<String>) hostParts) {
                if (part != null) {
                    nonNullParts.add(part);
                }
            }
            String host = sd.o.C0(nonNullParts, ".", null, null, 0, null, null, 62);
            // The port is appended to the encoded authority, so 8080 gives "example.com:8080". The
            // authority is not escaped here.
            builder.encodedAuthority(port != null ? host + ":" + port.intValue() : host);
            if (path != null) {
                // The path is split on "/" and each segment appended on its own, so Uri.Builder
                // encodes each segment while the slashes stay separators.
                Iterator pathSegments = rg.o.c0(path, new String[]{"/"}, false, 0, 6).iterator();
                while (pathSegments.hasNext()) {
                    builder.appendPath((String) pathSegments.next());
                }
            }
            ArrayList<QueryItem> queryItems = new ArrayList<>();
            // Default parameters come first, then the request's own. Names present in both are
            // appended twice, not replaced.
            if (!ignoreDefaultParameters) {
                List<QueryParameter> defaultParameters = client.defaultParameters();
                if (defaultParameters != null) {
                    ArrayList<QueryItem> defaultItems = new ArrayList<>(sd.k_2.g0(defaultParameters, 10));
                    for (QueryParameter parameter : defaultParameters) {
                        defaultItems.add(new QueryItem(parameter.name, String.valueOf(parameter.value)));
                    }
                    queryItems.addAll(defaultItems);
                }
            }
            // parameters is iterated without a null check, so pass an empty list for none.
            ArrayList<QueryItem> requestItems = new ArrayList<>(sd.k_2.g0(parameters, 10));
            for (QueryParameter parameter : parameters) {
                requestItems.add(new QueryItem(parameter.name, String.valueOf(parameter.value)));
            }
            queryItems.addAll(requestItems);
            for (QueryItem item : queryItems) {
                builder.appendQueryParameter(item.name, item.value);
            }
            // disallowedCharacterSet is read without a null check. An empty map leaves the query
            // as Uri.Builder encoded it.
            if (!disallowedCharacterSet.isEmpty()) {
                // getQuery() gives the decoded query, and query() encodes it again. The entries
                // therefore apply to the decoded text, in the map's iteration order. With no
                // parameters the query is null and nothing is replaced.
                String query = builder.build().getQuery();
                if (query != null) {
                    for (Map.Entry<String, String> entry : disallowedCharacterSet.entrySet()) {
                        query = rg.k_2.E(query, entry.getKey(), entry.getValue(), false, 4);
                    }
                    builder.clearQuery();
                    builder.query(query);
                }
            }
            return builder.build().toString();
        }

        /** Performs a DELETE on the specified endpoint */
        public static jc.g_2<Object> delete(ApiClient client, String path, List<HttpHeader> headers,
                int timeoutInSeconds, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            // DELETE, GET and HEAD always send no payload.
            return client.call(new NetworkSessionRequest(HttpMethod.delete, path, null, headers, timeoutInSeconds, 4),
                    onSuccess, onError, onComplete);
        }

        /**
         * Each set bit of mask swaps one argument for its default: 2 subdomain, 4 path, 0x10
         * parameters, 0x40 ignoreDefaultParameters as false. Mask 0x16 nulls subdomain and path
         * and uses the default parameter list.
         */
        public static String externalUrl$default(ApiClient client, String domain, String subdomain, String path,
                Integer port, List parameters, Map disallowedCharacterSet, boolean ignoreDefaultParameters, int mask,
                Object marker) {
            return client.externalUrl(domain, (mask & 2) != 0 ? null : subdomain, (mask & 4) != 0 ? null : path, null,
                    (mask & 0x10) != 0 ? sd.q_2.v : parameters, (mask & 0x20) != 0 ? sd.r_2.v : null,
                    (mask & 0x40) != 0 ? false : ignoreDefaultParameters);
        }

        /** Performs a GET on the specified endpoint */
        public static jc.g_2<Object> get(ApiClient client, String path, List<HttpHeader> headers,
                int timeoutInSeconds, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.get, path, null, headers, timeoutInSeconds, 4),
                    onSuccess, onError, onComplete);
        }

        /** Performs a HEAD on the specified endpoint */
        public static jc.g_2<Object> head(ApiClient client, String path, List<HttpHeader> headers,
                int timeoutInSeconds, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
                Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.head, path, null, headers, timeoutInSeconds, 4),
                    onSuccess, onError, onComplete);
        }

        /**
         * Any status other than notReachable counts as reachable.
         */
        public static boolean isReachable(ApiClient client) {
            return client.getReachability().getStatus() != NetworkReachability.Status.notReachable;
        }

        /** Performs a PATCH on the specified endpoint */
        public static jc.g_2<Object> patch(ApiClient client, String path, RequestPayload body,
                List<HttpHeader> headers, int timeoutInSeconds, Function1<Object, Unit> onSuccess,
                Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
            // PATCH, POST and PUT pass the given payload. call sends an empty body when it is
            // null.
            return client.call(new NetworkSessionRequest(HttpMethod.patch, path, body, headers, timeoutInSeconds),
                    onSuccess, onError, onComplete);
        }

        /** Performs a POST on the specified endpoint */
        public static jc.g_2<Object> post(ApiClient client, String path, RequestPayload body,
                List<HttpHeader> headers, int timeoutInSeconds, Function1<Object, Unit> onSuccess,
                Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.post, path, body, headers, timeoutInSeconds),
                    onSuccess, onError, onComplete);
        }

        /** Performs a PUT on the specified endpoint */
        public static jc.g_2<Object> put(ApiClient client, String path, RequestPayload body,
                List<HttpHeader> headers, int timeoutInSeconds, Function1<Object, Unit> onSuccess,
                Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
            return client.call(new NetworkSessionRequest(HttpMethod.put, path, body, headers, timeoutInSeconds),
                    onSuccess, onError, onComplete);
        }
    }
}
