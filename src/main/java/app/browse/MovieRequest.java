/*
 * Singleton API client that fetches a single movie by id and hands the response to
 * MovieResponseHandler, which schedules a save of it. requestMovie builds the content/movie/ path
 * with the v3 variant and passes it to the raw request helper. The interface methods delegate to
 * ApiClient2.ApiHelpers with this client as the first argument, so URL building, headers, verbs
 * and token refresh follow the shared helpers. One OkHttpClient and one CompositeDisposable are
 * held in static fields and shared by all instances.
 */
package app.browse;

import app.catalog.SingleVariant;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;

import java.util.List;
import java.util.Map;

public final class MovieRequest implements ApiClient2 {
    public static final MovieRequest instance = new MovieRequest();
    /** The same instance, for callers that name it INSTANCE. */
    public static final MovieRequest INSTANCE = instance;
    /**
     * Static, so every request made through this class reuses one HTTP client and its connection
     * pool.
     */
    public static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
    /**
     * Returned from getCache, so the shared helpers all see this one container.
     */
    public static final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    public MovieRequest() {
    }

    /**
     * For an id "x1" the path becomes content/movie/x1; stringPlus turns a null id into the text
     * null. The completion handler is MovieResponseHandler.instance, so a successful reply is
     * saved rather than returned to the caller for processing.
     */
    public final io.reactivex.Observable<Object> requestMovie(String rgId) {
        return RequestClient.RequestClientHelpers.requestRaw$default(this, ApiClient2.ApiHelpers.buildQueryParams$default(this, Intrinsics.stringPlus("content/movie/", rgId), null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, MovieResponseHandler.instance, null, null, 446, null);
    }

    @Override
    public String externalUrl(String baseUrl, String service, String pathComponents, Integer port, List<ServiceParameter> parameters, Map<String, String> headers, boolean useSSL) {
        return ApiClient2.ApiHelpers.buildExternalUrl(this, baseUrl, service, pathComponents, port, parameters, headers, useSSL);
    }

    @Override
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.ApiHelpers.buildDefaultHeaders(this);
    }

    @Override
    public List<ServiceParameter> defaultParameters() {
        ApiClient2.ApiHelpers.defaultParameters(this);
        return null;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCache() {
        return compositeDisposable;
    }

    @Override
    public io.reactivex.Observable<Object> performRequest(ServiceRequest request, Function1<Object, Unit> complete, Function1<? super Throwable, Unit> error, Function0<Unit> endBlock) {
        return ApiClient2.ApiHelpers.execute(this, request, complete, error, endBlock);
    }

    @Override
    public io.reactivex.Observable<Object> requestRaw(String url, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType accept, int cacheType, Function1<Object, Unit> completionHandler, Function1<? super Throwable, Unit> error, Function0<Unit> final$) {
        // Delegates to the get helper; arguments pass through in the order received.
        return ApiClient2.ApiHelpers.get(this, url, headers, contentType, dataType, accept, cacheType, completionHandler, error, final$);
    }

    @Override
    public io.reactivex.Observable<Object> requestWithBody(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType accept, int cacheType, Function1<Object, Unit> completionHandler, Function1<? super Throwable, Unit> error, Function0<Unit> final$) {
        // Delegates to the post helper with the body and arguments in the order received.
        return ApiClient2.ApiHelpers.post(this, url, body, headers, contentType, dataType, accept, cacheType, completionHandler, error, final$);
    }

    @Override
    public io.reactivex.Observable<Object> requestWithQuery(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType accept, int cacheType, Function1<Object, Unit> completionHandler, Function1<? super Throwable, Unit> error, Function0<Unit> final$) {
        // Delegates to the put helper with the body and arguments in the order received.
        return ApiClient2.ApiHelpers.put(this, url, body, headers, contentType, dataType, accept, cacheType, completionHandler, error, final$);
    }

    @Override
    public void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> emitter, Object value, int attempt, Function1<? super Throwable, Unit> error) {
        ApiClient2.ApiHelpers.retryAfterRefresh(this, emitter, value);
    }

    @Override
    public boolean isRefreshAvailable() {
        // Refresh is offered only while the helpers report a logged-in user.
        return ApiClient2.ApiHelpers.isLoggedIn(this);
    }

    @Override
    public okhttp3.OkHttpClient getClient() {
        return client;
    }

    @Override
    public boolean getIgnoreCache() {
        ApiClient2.ApiHelpers.getIgnoreCache(this);
        return false;
    }

    @Override
    public String buildUrl(String path, Map<String, ? extends Object> parameters, List<? extends FilterOption2> filterOptions, List<? extends FilterValue> filterValues, SingleVariant variant) {
        return ApiClient2.ApiHelpers.buildQueryParams(this, path, parameters, filterOptions, filterValues, variant);
    }
}
