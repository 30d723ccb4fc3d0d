/*
 * Singleton API client for show content that meets ApiClient2 mostly by forwarding each request
 * method to ApiClient2.DefaultImpls with itself as the receiver. It owns one OkHttpClient and one
 * CompositeDisposable, both created in the static block and shared by every caller through the
 * getters. Its own operation, fetchShow, builds a content/show URL for the v3 variant, issues a
 * raw request and routes the response to ShowFetchHandler, which queues a Realm update. Callers
 * such as ApplyAdPlacementsAction use INSTANCE directly.
 */
package app.browse;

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
import java.util.List;
import java.util.Map;

public final class ShowApi implements ApiClient2 {
    /**
     * Shared by all requests made through this client and returned by getDisposables.
     */
    public static final io.reactivex.disposables.CompositeDisposable disposables;

    public static final okhttp3.OkHttpClient client;

    public static final ShowApi INSTANCE = new ShowApi();

    /** The same instance, as the tracking toggle names it. */
    public static final ShowApi instance = INSTANCE;

    static {
        // Static initializers run in text order, so these are assigned after INSTANCE is
        // constructed. The constructor does not touch them, and both are set once class loading
        // finishes.
        client = new okhttp3.OkHttpClient();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public boolean isLoggedIn() {
        return ApiClient2.DefaultImpls.isLoggedIn(this);
    }

    /**
     * get, post and put pass every argument through unchanged, so their defaults and behaviour
     * come from DefaultImpls.
     */
    @Override
    public io.reactivex.Observable<Object> get(String str, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseContentType, int i10, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.DefaultImpls.get(this, str, list, contentType, requestDataType, responseContentType, i10, function1, function12, function0);
    }

    public final io.reactivex.Observable<Object> fetchShow(String rgId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rgId, "rgId");
        // For rgId "42" the path is content/show/42. The Kotlin default mask 14 lets buildUrl
        // default its query map, filter options and filter values. Mask 446 lets requestRaw
        // default every argument except the URL and the success handler. A null rgId throws from
        // the Intrinsics check before any request is built.
        return RequestClient.Companion.requestRaw$default(this, ApiClient2.DefaultImpls.buildUrl$default(this, kotlin.jvm.internal.Intrinsics.stringPlus("content/show/", rgId), null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, ShowFetchHandler.INSTANCE, null, null, 446, null);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return disposables;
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
    public io.reactivex.Observable<Object> post(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseContentType, int i10, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.DefaultImpls.post(this, str, requestBody, list, contentType, requestDataType, responseContentType, i10, function1, function12, function0);
    }

    @Override
    public String externalUrl(String str, String str2, String str3, Integer num, List<ServiceParameter> list, Map<String, String> map, boolean z10) {
        return ApiClient2.DefaultImpls.externalUrl(this, str, str2, str3, num, list, map, z10);
    }

    @Override
    public void refreshAccessToken(io.reactivex.ObservableEmitter<Object> disposableObserver, Object obj, int i10, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function1) {
        ApiClient2.DefaultImpls.refreshAccessToken(this, disposableObserver, obj);
    }

    @Override
    public io.reactivex.Observable<Object> execute(ServiceRequest serviceRequest, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.DefaultImpls.execute(this, serviceRequest, function1, function12, function0);
    }

    @Override
    public okhttp3.OkHttpClient getClient() {
        return client;
    }

    @Override
    public boolean getIgnoreCache() {
        ApiClient2.DefaultImpls.getIgnoreCache(this);
        return false;
    }

    @Override
    public io.reactivex.Observable<Object> put(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseContentType, int i10, kotlin.jvm.functions.Function1<Object, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> function12, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        return ApiClient2.DefaultImpls.put(this, str, requestBody, list, contentType, requestDataType, responseContentType, i10, function1, function12, function0);
    }

    @Override
    public String buildUrl(String str, Map<String, ? extends Object> map, List<? extends FilterOption2> list, List<? extends FilterValue> list2, SingleVariant singleVariant) {
        return ApiClient2.DefaultImpls.buildQueryParams(this, str, map, list, list2, singleVariant);
    }
}
