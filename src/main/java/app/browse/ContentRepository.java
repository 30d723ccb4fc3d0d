/*
 * Singleton API client that implements ApiClient2 by forwarding each interface method to
 * ApiClient2.DefaultImpls with itself as receiver, so the shared request logic runs with this
 * object's client and disposable set. Its own requests are fetchRoulette, whose response is
 * handled by ContentDetailsHandler, and loadSimilar, which reads a MediaTitle from Realm, builds a
 * similar or suggestions URL and reports back through SimilarContentHandler or
 * ContentErrorHandler. The static loadingKeys map is shared between calls and marks which keys
 * have a similar-content load under way.
 */
package app.browse;

import app.catalog.SingleVariant;
import app.filter.CollectionFilterDefaults;
import app.filter.FilterOption;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.content.MediaTitle;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.browse.collection.CollectionsCache;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import realmaccess.RealmProvider;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ContentRepository implements ApiClient2 {
   public static final ContentRepository INSTANCE = new ContentRepository();
   /** The same repository, for callers that name it instance. */
   public static final ContentRepository instance = INSTANCE;
   /**
    * One HTTP client shared by all requests made through this repository, returned by getClient.
    */
   public static final OkHttpClient client = new OkHttpClient();
   /**
    * Returned as getCache; ContentDetailsHandler adds its follow-up subscriptions here, so
    * disposing or clearing it cancels them.
    */
   public static final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Per-key load state: TRUE while loadSimilar has a request for that key in flight, FALSE once
    * loadSimilar gives up before requesting. No code here removes keys.
    */
   public static Map<String, Boolean> loadingKeys = new LinkedHashMap<>();

   @Override
   public OkHttpClient getClient() {
      return client;
   }

   @Override
   public CompositeDisposable getCache() {
      return disposables;
   }

   @Override
   public Observable<Object> request(String url, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retryCount, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
      return ApiClient2.DefaultImpls.request(this, url, headers, contentType, dataType, acceptType, retryCount, onSuccess, onError, onComplete);
   }

   @Override
   public String buildUrl(String path, Map<String, ? extends Object> parameters, List<? extends FilterOption2> filters, List<? extends FilterValue> options, SingleVariant variant) {
      return ApiClient2.DefaultImpls.buildUrl(this, path, parameters, filters, options, variant);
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
   public String externalUrl(String baseUrl, String path, String query, Integer page, List<ServiceParameter> parameters, Map<String, String> replacements, boolean encode) {
      return ApiClient2.DefaultImpls.externalUrl(this, baseUrl, path, query, page, parameters, replacements, encode);
   }

   @Override
   public boolean getIgnoreCache() {
      ApiClient2.DefaultImpls.getIgnoreCache(this);
      return false;
   }

   @Override
   public Observable<Object> performRequest(ServiceRequest request, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
      return ApiClient2.DefaultImpls.performRequest(this, request, onSuccess, onError, onComplete);
   }

   @Override
   public void retryAfterRefresh(ObservableEmitter<Object> emitter, Object value, int attempt, Function1<? super Throwable, Unit> onError) {
      ApiClient2.DefaultImpls.retryAfterRefresh(this, emitter, value);
   }

   @Override
   public Observable<Object> requestWithBody(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retryCount, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
      return ApiClient2.DefaultImpls.requestWithBody(this, url, body, headers, contentType, dataType, acceptType, retryCount, onSuccess, onError, onComplete);
   }

   @Override
   public Observable<Object> requestWithQuery(String url, RequestBody body, List<ServiceHeader> headers, ContentType contentType, RequestDataType dataType, ContentType acceptType, int retryCount, Function1<Object, Unit> onSuccess, Function1<? super Throwable, Unit> onError, Function0<Unit> onComplete) {
      return ApiClient2.DefaultImpls.requestWithQuery(this, url, body, headers, contentType, dataType, acceptType, retryCount, onSuccess, onError, onComplete);
   }

   /**
    * Requests content/roulette with nocache=true, the filters currently visible in
    * CollectionsCache and the v3 variant; the returned Observable hands its value to
    * ContentDetailsHandler.
    */
   public final Observable<Object> fetchRoulette() {
      Boolean noCache = Boolean.TRUE;
      return RequestClient.DefaultImpls.request$default(this,
            ApiClient2.DefaultImpls.buildUrl$default(this, "content/roulette", MapsKt.mapOf(new Pair<>("nocache", noCache)), CollectionFilterDefaults.Companion.visibleFilters(CollectionsCache.INSTANCE),
            null, SingleVariant.v3, 8, null), null, null, null, null, 0, ContentDetailsHandler.INSTANCE, null, null, 446, null);
   }

   /**
    * Returns null without a request when a load for pKey is already marked as running, or when the
    * stored title is missing or is neither a movie nor a show; callers must handle a null
    * Observable.
    */
   public final Observable<Object> loadSimilar(String pKey) {
      Object loading = loadingKeys.get(pKey);
      Boolean loadingFlag = Boolean.TRUE;
      if (Objects.equals(loading, loadingFlag)) {
         return null;
      }

      // The key is marked before the Realm lookup, so a second call for the same key returns null
      // at once; within this method it is reset to FALSE only on the early exit below.
      loadingKeys.put(pKey, loadingFlag);
      MediaTitle title = (MediaTitle)RealmProvider.INSTANCE.executeOnRealm(new ContentByKeyQuery(pKey));
      if (title == null || title.getContentTypeEnum() != RGMediaContentType.movie && title.getContentTypeEnum() != RGMediaContentType.show) {
         loadingKeys.put(pKey, Boolean.FALSE);
         return null;
      }

      // isSimilar picks both the path segment and the payload type. Example: a similar title with
      // primary key abc gives "content/similar/<type>/abc" with a MultipartPayload; otherwise the
      // path uses "suggestions" and a TextPayload is sent.
      String url = new StringBuilder().append("content/").append(title.isSimilar() ? "similar" : "suggestions").append('/')
            .append(title.getContentTypeEnum()).append('/').append(title.getPrimaryKey()).toString();
      // Paging parameters: skip comes from the title's stored similar skip, and take is fixed at
      // 25 items per page.
      Pair[] params = new Pair[2];
      Integer skip = title.getSimilarSkip();
      params[0] = new Pair<>("skip", skip);
      Integer take = 25;
      params[1] = new Pair<>("take", take);
      // The success and error callbacks are both bound to pKey, so whichever runs applies its
      // result to the title with that key.
      return RequestClient.DefaultImpls.request$default(this, ApiClient2.DefaultImpls.buildUrl$default(this, url, MapsKt.mapOf(params), null, null, SingleVariant.v3, 12, null), null, null,
            title.isSimilar() ? RequestDataType.MultipartPayload.INSTANCE : RequestDataType.TextPayload.INSTANCE, null, 0, new SimilarContentHandler(pKey), new ContentErrorHandler(pKey), null, 310, null);
   }

   @Override
   public boolean isRefreshAvailable() {
      return ApiClient2.DefaultImpls.isRefreshAvailable(this);
   }
}
