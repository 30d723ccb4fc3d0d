/*
 * Singleton `ApiClient2` whose request, URL, header and token methods all forward to
 * `ApiClient2.DefaultImpls` with this object as receiver. It owns the process-wide HTTP client and
 * disposable container that `getClient` and `getDisposables` hand to those default
 * implementations. It also holds one shared `BehaviorRelay` map of per-key loading flags, exposed
 * under several names. Callbacks elsewhere reset a key's flag to false in that map when a request
 * fails.
 */
package app.browse;

import app.catalog.SingleVariant;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiClient implements ApiClient2 {
    /**
     * Sole instance; each forwarding method passes it as the receiver to the default
     * implementation.
     */
    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * Created once when the class loads and returned by every `getClient` call, so all requests
     * share one client.
     */
    public static final okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient();
    /**
     * Holds disposables, not responses; `getDisposables` returns this same object, so every
     * request's subscription lands in one container.
     */
    public static final io.reactivex.disposables.CompositeDisposable responseCache = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Seeded with an empty `LinkedHashMap` so a subscriber gets a value at once. `stateFlags`,
     * `loadingPeople` and `loadingStates` are one relay, so a flag written under any name is seen
     * under all. `ClearLoadingStateOnError` writes false for a key here.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, Boolean>> loadingStates = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());
    /** loadingStates under the name ResetFlagAction uses. */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, Boolean>> stateFlags = loadingStates;
    /** loadingStates under the name the person pages use (a person's id while its page loads). */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, Boolean>> loadingPeople = loadingStates;
    /** responseCache under the name Kotlin callers use: the shared disposables of the requests. */
    public static final io.reactivex.disposables.CompositeDisposable compositeDisposable = responseCache;

    @Override
    public boolean isLoggedIn() {
        return ApiClient2.DefaultImpls.isLoggedIn(this);
    }

    /**
     * `onResult`, `onError` and `onComplete` pass through unchanged, as in `post`, `put` and
     * `execute`.
     */
    @Override
    public io.reactivex.Observable<Object> get(String str, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseType, int i,
            Function1<Object, Unit> onResult, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.get(this, str, list, contentType, requestDataType, responseType, i, onResult, onError, onComplete);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        // Returns the shared static container, not a per-call one.
        return responseCache;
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
    public io.reactivex.Observable<Object> post(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseType, int i,
            Function1<Object, Unit> onResult, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.post(this, str, requestBody, list, contentType, requestDataType, responseType, i, onResult, onError, onComplete);
    }

    @Override
    public String externalUrl(String str, String str2, String str3, Integer num, List<ServiceParameter> list, Map<String, String> map, boolean z) {
        return ApiClient2.DefaultImpls.externalUrl(this, str, str2, str3, num, list, map, z);
    }

    /**
     * Only `observer` and `obj` reach the default implementation; `i` and `onError` are not
     * forwarded.
     */
    @Override
    public void refreshAccessToken(io.reactivex.ObservableEmitter<Object> observer, Object obj, int i, Function1<? super Throwable, Unit> onError) {
        ApiClient2.DefaultImpls.refreshAccessToken(this, observer, obj);
    }

    /**
     * Takes an already built `ServiceRequest` instead of separate URL, header and type arguments.
     */
    @Override
    public io.reactivex.Observable<Object> execute(ServiceRequest serviceRequest, Function1<Object, Unit> onResult, Function1<? super Throwable, Unit> onError,
            Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.execute(this, serviceRequest, onResult, onError, onComplete);
    }

    @Override
    public okhttp3.OkHttpClient getClient() {
        // Returns the static client built at class load.
        return httpClient;
    }

    @Override
    public boolean getIgnoreCache() {
        // The default getter runs, but this override reports false whatever it yields.
        ApiClient2.DefaultImpls.getIgnoreCache(this);
        return false;
    }

    @Override
    public io.reactivex.Observable<Object> put(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseType, int i,
            Function1<Object, Unit> onResult, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
        return ApiClient2.DefaultImpls.put(this, str, requestBody, list, contentType, requestDataType, responseType, i, onResult, onError, onComplete);
    }

    @Override
    public String buildUrl(String str, Map<String, ? extends Object> map, List<? extends FilterOption2> list, List<? extends FilterValue> list2, SingleVariant singleVariant) {
        return ApiClient2.DefaultImpls.buildUrl(this, str, map, list, list2, singleVariant);
    }
}
