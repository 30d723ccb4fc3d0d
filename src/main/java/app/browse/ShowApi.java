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

/**
 * Process-wide singleton client for show content. Each interface method forwards to
 * ApiClient2.DefaultImpls and passes this instance, so the defaults work with this object's shared
 * client and disposables.
 */
public final class ShowApi implements ApiClient2 {
    public static final mc.a_2 disposables;

    public static final wg.x client;

    /**
     * Static initializers run in textual order, so INSTANCE is built before the static block
     * assigns client and disposables. The constructor must therefore not read either field.
     */
    public static final ShowApi INSTANCE = new ShowApi();

    static {
        // Every request made through this object shares this one client and this one disposables
        // container.
        client = new wg.x();
        disposables = new mc.a_2();
    }

    @Override
    public boolean isLoggedIn() {
        return ApiClient2.DefaultImpls.isLoggedIn(this);
    }

    @Override
    public jc.g_2<Object> get(String str, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseContentType, int i10, ce.l_2<Object, rd.n_2> function1, ce.l_2<? super Throwable, rd.n_2> function12, ce.a_2<rd.n_2> function0) {
        return ApiClient2.DefaultImpls.get(this, str, list, contentType, requestDataType, responseContentType, i10, function1, function12, function0);
    }

    /**
     * Builds the path "content/show/<rgId>" with variant v3, e.g. rgId "abc" gives
     * "content/show/abc". A successful response goes to ShowFetchHandler, which stores it in a
     * Realm transaction.
     */
    public final jc.g_2<Object> fetchShow(String rgId) {
        pe.f_2.h(rgId, "rgId");
        return RequestClient.Companion.requestRaw$default(this, ApiClient2.DefaultImpls.buildUrl$default(this, pe.f_2.u("content/show/", rgId), null, null, null, SingleVariant.v3, 14, null), null, null, null, null, 0, ShowFetchHandler.INSTANCE, null, null, 446, null);
    }

    @Override
    public mc.a_2 getDisposables() {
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
    public jc.g_2<Object> post(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseContentType, int i10, ce.l_2<Object, rd.n_2> function1, ce.l_2<? super Throwable, rd.n_2> function12, ce.a_2<rd.n_2> function0) {
        return ApiClient2.DefaultImpls.post(this, str, requestBody, list, contentType, requestDataType, responseContentType, i10, function1, function12, function0);
    }

    @Override
    public String externalUrl(String str, String str2, String str3, Integer num, List<ServiceParameter> list, Map<String, String> map, boolean z10) {
        return ApiClient2.DefaultImpls.externalUrl(this, str, str2, str3, num, list, map, z10);
    }

    @Override
    public void refreshAccessToken(jc.h_2<Object> disposableObserver, Object obj, int i10, ce.l_2<? super Throwable, rd.n_2> function1) {
        ApiClient2.DefaultImpls.refreshAccessToken(this, disposableObserver, obj);
    }

    @Override
    public jc.g_2<Object> execute(ServiceRequest serviceRequest, ce.l_2<Object, rd.n_2> function1, ce.l_2<? super Throwable, rd.n_2> function12, ce.a_2<rd.n_2> function0) {
        return ApiClient2.DefaultImpls.execute(this, serviceRequest, function1, function12, function0);
    }

    @Override
    public wg.x getClient() {
        return client;
    }

    @Override
    public boolean getIgnoreCache() {
        ApiClient2.DefaultImpls.getIgnoreCache(this);
        return false;
    }

    @Override
    public jc.g_2<Object> put(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType responseContentType, int i10, ce.l_2<Object, rd.n_2> function1, ce.l_2<? super Throwable, rd.n_2> function12, ce.a_2<rd.n_2> function0) {
        return ApiClient2.DefaultImpls.put(this, str, requestBody, list, contentType, requestDataType, responseContentType, i10, function1, function12, function0);
    }

    @Override
    public String buildUrl(String str, Map<String, ? extends Object> map, List<? extends FilterOption2> list, List<? extends FilterValue> list2, SingleVariant singleVariant) {
        return ApiClient2.DefaultImpls.buildQueryParams(this, str, map, list, list2, singleVariant);
    }
}
