/*
 * Serves as a single shared API client whose interface methods mostly forward to
 * ApiClient2.DefaultImpls with this instance, while its static fields carry homepage state used by
 * other classes. RowConfigLoader clears and refills pendingKeys and pendingRows, and
 * HomepageInitializer, the one entry placed in interceptors by default, combines pendingRows with
 * the browse feed relays. The cache and OkHttpClient handed to the default implementations are
 * static, so every caller shares them.
 */
package app.homepage;

import app.browse.ApiClient2;
import app.catalog.SingleVariant;
import app.deeplink.AppEventKeys;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.startup.Initializer;
import app.util.AppUtils;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGHomepageRowConfiguration;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

public final class HomepageRowClient implements ApiClient2 {

    /**
     * Both instance and INSTANCE point to this one object; the implicit public constructor can
     * still make others, but they share the same static state.
     */
    public static final HomepageRowClient instance = new HomepageRowClient();
    /** The client under the name the Discover feed uses. */
    public static final HomepageRowClient INSTANCE = instance;
    /**
     * Not final: assigning a new client here changes what getClient hands to every later request.
     */
    public static OkHttpClient client = new OkHttpClient();

    /**
     * Returned by getCache to the default request code; being static, it is shared by all
     * instances.
     */
    public static final CompositeDisposable cache = new CompositeDisposable();
    /**
     * Listing keys of the rows RowConfigLoader accepted, in input order; it replaces this list
     * with an empty one before each load.
     */
    public static final BehaviorRelay<ArrayList<String>> pendingKeys = AppEventKeys.emptyEventList();
    /**
     * Parsed row configurations, also reset at each load; a change here makes
     * HomepageInitializer's combined stream emit again.
     */
    public static final BehaviorRelay<ArrayList<RGHomepageRowConfiguration>> pendingRows = AppEventKeys.emptyEventList();
    /**
     * Seeded with a list holding one HomepageInitializer.
     */
    public static BehaviorRelay<ArrayList<Initializer>> interceptors = BehaviorRelay.createDefault(
            kotlin.collections.CollectionsKt.arrayListOf(new HomepageInitializer())
    );

    /** The row sources under the name the Discover rows view model reads them by. */
    public static final BehaviorRelay<ArrayList<Initializer>> rowConfigurations = interceptors;

    @Override
    public boolean isRefreshAvailable() {
        return ApiClient2.DefaultImpls.isRefreshAvailable(this);
    }

    @Override
    public Observable<Object> requestRaw(String path, List<ServiceHeader> headers, ContentType responseType, RequestDataType requestType, ContentType requestContentType, int retries, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.requestRaw(this, path, headers, responseType, requestType, requestContentType, retries, onSuccess, onError, onComplete);
    }

    @Override
    public CompositeDisposable getCache() {
        return cache;
    }

    @Override
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.DefaultImpls.defaultHeaders(this);
    }

    @Override
    public List<ServiceParameter> defaultParameters() {
        // Runs the interface default but drops its result, so callers always receive null.
        ApiClient2.DefaultImpls.defaultParameters(this);
        return null;
    }

    @Override
    public Observable<Object> requestWithBody(String path, RequestBody body, List<ServiceHeader> headers, ContentType responseType, RequestDataType requestType, ContentType requestContentType, int retries, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.requestWithBody(this, path, body, headers, responseType, requestType, requestContentType, retries, onSuccess, onError, onComplete);
    }

    @Override
    public String externalUrl(String base, String path, String resource, Integer version, List<ServiceParameter> parameters, Map<String, String> queryParams, boolean requiresApiKey) {
        return ApiClient2.DefaultImpls.externalUrl(this, base, path, resource, version, parameters, queryParams, requiresApiKey);
    }

    @Override
    public void retryAfterRefresh(ObservableEmitter<Object> emitter, Object request, int retries, Function1<? super Throwable, Unit> onError) {
        // Only the emitter and request reach the default; retries and onError are not passed on.
        ApiClient2.DefaultImpls.retryAfterRefresh(this, emitter, request);
    }

    @Override
    public Observable<Object> performRequest(ServiceRequest request, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.performRequest(this, request, onSuccess, onError, onComplete);
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }

    @Override
    public boolean getIgnoreCache() {
        // As with defaultParameters, the default result is discarded and the cache is never
        // ignored.
        ApiClient2.DefaultImpls.getIgnoreCache(this);
        return false;
    }

    @Override
    public Observable<Object> requestWithQuery(String path, RequestBody body, List<ServiceHeader> headers, ContentType responseType, RequestDataType requestType, ContentType requestContentType, int retries, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.requestWithQuery(this, path, body, headers, responseType, requestType, requestContentType, retries, onSuccess, onError, onComplete);
    }

    @Override
    public String buildUrl(String base, Map<String, ? extends Object> queryParams, List<? extends FilterOption2> _paramFields, List<? extends FilterValue> _rangeFields, SingleVariant showFilter) {
        return ApiClient2.DefaultImpls.buildUrl(this, base, queryParams, _paramFields, _rangeFields, showFilter);
    }
}
