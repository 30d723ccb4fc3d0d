/*
 * Client for the user preferences endpoints, held as one static instance with one shared
 * OkHttpClient and one CompositeDisposable that serves as its cache. fetchPreferences requests the
 * user's preferences and hands the response to UserFetchHandler, with PreferencesErrorHandler on
 * failure. changeRegion either posts the new region to the server, with RegionChangeHandler
 * applying the answer, or updates SourceSettings directly and answers with a one-item Observable.
 * The remaining overrides forward to ApiClient2.DefaultImpls, so request building, headers and
 * delivery follow those shared implementations. setRegion and INSTANCE are further names for
 * changeRegion and instance.
 */
package app.browse;

import app.browse.collection.SourceSettings;
import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PreferencesApi implements ApiClient2 {
    public static final PreferencesApi instance;
    public static okhttp3.OkHttpClient client;
    public static final io.reactivex.disposables.CompositeDisposable config;

    static {
        // Runs once at class load, creating the single instance together with the OkHttpClient and
        // CompositeDisposable that getClient and getCache return.
        PreferencesApi preferencesapi;
        preferencesapi = new PreferencesApi();
        instance = preferencesapi;
        client = new okhttp3.OkHttpClient();
        config = new io.reactivex.disposables.CompositeDisposable();
    }

    private PreferencesApi() {
        super();
    }

    /**
     * Returns null rather than an empty Observable when the provider setting is off, so callers
     * must check before subscribing. The region read here is the one stored before the request, or
     * "us" if none is stored. UserFetchHandler later compares it with the region from the response
     * to decide whether to post a region-change notification.
     */
    public final io.reactivex.Observable<Object> fetchPreferences(boolean flag) {
        if (!ProviderPackages.isProviderSettingEnabled()) {
            return null;
        }
        String s = SourceSettings.instance.region.getValue();
        String regionId = s == null ? "us" : s;
        return RequestClient.DefaultImpls.requestRaw$default(this,
                ApiClient2.DefaultImpls.buildQueryParams$default(this, "user/preferences", null, null, null, SingleVariant.v3, 14, null),
                null, null, null, null, 0, new UserFetchHandler(flag, regionId, this), PreferencesErrorHandler.instance, null, 318, null);
    }

    /**
     * Asking for the region already stored short-circuits to {changed: true} with no request and
     * no write. Otherwise, only sources that are both in list and among the section names of the
     * new region's data are kept; for example, list [a, x] against sections [a, b] gives {a}.
     */
    public final io.reactivex.Observable<Object> changeRegion(String s, List<String> list) {
        SourceSettings settings = SourceSettings.instance;
        if (Intrinsics.areEqual(s, settings.region.getValue())) {
            return new io.reactivex.internal.operators.observable.ObservableJust<Object>(kotlin.collections.MapsKt.mapOf(new Pair<>("changed", Boolean.TRUE)));
        }
        Set set = kotlin.collections.CollectionsKt.intersect(SourceRepository.instance.getRegionData(s).getSectionNames(), list);
        // On this path SourceSettings is not written up front; RegionChangeHandler applies the
        // server's answer once the request succeeds.
        if (ProviderPackages.isProviderSettingEnabled()) {
            // Logged-in users change the region on the server
            return RequestClient.DefaultImpls.requestWithBody$default(this,
                    ApiClient2.DefaultImpls.buildQueryParams$default(this, "user/change-region", null, null, null, SingleVariant.v3, 14, null),
                    new RequestBody.JsonBody(kotlin.collections.MapsKt.mapOf(new Pair<>("region_id", s), new Pair<>("sources", set))),
                    null, null, null, null, 0, new RegionChangeHandler(s), null, null, 892, null);
        }
        io.reactivex.Observable<Object> obj2;
        // The region is stored; an empty list stores no services and reports "changed": false.
        settings.region.accept(s);
        // The test is on the list passed in, not on the filtered set, so list [x] against sections
        // [a, b] stores an empty source list and reports changed: true.
        if (!list.isEmpty()) {
            settings.region.accept(s);
            // The new ArrayList copies the set, so the relay holds its own list.
            settings.sources.accept(new ArrayList<>(set));
            obj2 = new io.reactivex.internal.operators.observable.ObservableJust<Object>(kotlin.collections.MapsKt.mapOf(new Pair<>("changed", Boolean.TRUE)));
        } else {
            obj2 = new io.reactivex.internal.operators.observable.ObservableJust<Object>(kotlin.collections.MapsKt.mapOf(new Pair<>("changed", Boolean.FALSE)));
        }
        return obj2;
    }

    /**
     * The delegating overrides below pass this client to ApiClient2.DefaultImpls, so the shared
     * default logic runs against this instance's client and cache.
     */
    @Override
    public final boolean isRefreshAvailable() {
        return ApiClient2.DefaultImpls.isRefreshAvailable(this);
    }

    @Override
    public io.reactivex.Observable<Object> requestRaw(String url, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType,
            ContentType acceptType, int mode, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.requestRaw(this, url, headers, contentType, dataType, acceptType, mode, onSuccess, onError, onComplete);
    }

    /**
     * All requests of this client share the one static CompositeDisposable as their cache.
     */
    @Override
    public final io.reactivex.disposables.CompositeDisposable getCache() {
        return PreferencesApi.config;
    }

    @Override
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.DefaultImpls.defaultHeaders(this);
    }

    @Override
    public List<ServiceParameter> defaultParameters() {
        ApiClient2.DefaultImpls.defaultParameters(this);
        return null;
    }

    @Override
    public io.reactivex.Observable<Object> requestWithBody(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType dataType, ContentType acceptType, int mode, Function1<Object, Unit> onSuccess,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.requestWithBody(this, url, body, headers, contentType, dataType, acceptType, mode, onSuccess, onError, onComplete);
    }

    @Override
    public String externalUrl(String path, String first, String second, Integer number, List<ServiceParameter> parameters,
            Map<String, String> values, boolean flag) {
        return ApiClient2.DefaultImpls.externalUrl(this, path, first, second, number, parameters, values, flag);
    }

    @Override
    public void deliver(io.reactivex.ObservableEmitter<Object> observer, Object result, int mode, Function1<? super Throwable, Unit> onError) {
        ApiClient2.DefaultImpls.deliver(this, observer, result);
    }

    @Override
    public io.reactivex.Observable<Object> execute(ServiceRequest request, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.execute(this, request, onSuccess, onError, onComplete);
    }

    @Override
    public final okhttp3.OkHttpClient getClient() {
        return PreferencesApi.client;
    }

    @Override
    public final boolean getIgnoreCache() {
        ApiClient2.DefaultImpls.getIgnoreCache(this);
        return false;
    }

    @Override
    public io.reactivex.Observable<Object> sendWithBody(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType,
            RequestDataType dataType, ContentType acceptType, int mode, Function1<Object, Unit> onSuccess,
            Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.sendWithBody(this, url, body, headers, contentType, dataType, acceptType, mode, onSuccess, onError, onComplete);
    }

    /**
     * buildUrl is served by buildQueryParams, the same helper fetchPreferences and changeRegion
     * use to build their endpoint URLs.
     */
    @Override
    public String buildUrl(String path, Map<String, ? extends Object> query, List<? extends FilterOption2> filters,
            List<? extends FilterValue> options, SingleVariant variant) {
        return ApiClient2.DefaultImpls.buildQueryParams(this, path, query, filters, options, variant);
    }

    // Other names under which callers reach this client.

    public static final PreferencesApi INSTANCE = instance;

    /**
     * setRegion adds nothing to changeRegion: it uses the same filtering, the same server-or-local
     * choice and the same result maps.
     */
    public final io.reactivex.Observable<Object> setRegion(String region, List<String> sources) {
        return changeRegion(region, sources);
    }
}
