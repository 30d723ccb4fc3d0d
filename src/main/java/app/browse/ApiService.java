/*
 * Singleton network client that fills in ApiClient2 by handing each HTTP verb, URL builder, login
 * check and token refresh to the interface's DefaultImpls helpers, passing itself as the receiver.
 * All of its state is static and process-wide. That state is one OkHttpClient, one
 * CompositeDisposable for subscriptions, and two BehaviorRelays that start as empty lists from
 * AppEventKeys.emptyEventList. Callers go through INSTANCE. ClearCachesOnError reaches the two
 * relays directly to empty them when a request fails.
 */
package app.browse;

import app.catalog.SingleVariant;

import app.content.MediaTitle;
import app.content.PersonContent;

import app.deeplink.AppEventKeys;

import app.filter.FilterOption2;
import app.filter.FilterValue;

import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ApiService implements ApiClient2 {
  /**
   * Single shared instance. Every field of the class is static, so separate instances would still
   * share the same client, container and relays.
   */
  public static final ApiService INSTANCE = new ApiService();

  /**
   * One OkHttpClient is returned by getClient for every caller, so they all share its connection
   * pool and settings.
   */
  public static final OkHttpClient client = new OkHttpClient();

  /**
   * Container returned by getCache; disposing it disposes every subscription that has been added
   * to it.
   */
  public static final CompositeDisposable cache = new CompositeDisposable();

  /**
   * Relay holding the latest list of media titles, which it replays to each new subscriber. It is
   * not final, so the relay object itself can be reassigned.
   */
  public static BehaviorRelay<ArrayList<MediaTitle>> mediaCache = AppEventKeys.emptyEventList();

  /**
   * Relay holding the latest list of people, also replayed to new subscribers and reassignable;
   * ClearCachesOnError clears it right after the media relay.
   */
  public static BehaviorRelay<ArrayList<PersonContent>> listCache = AppEventKeys.emptyEventList();

  // HTTP client used for requests
  @Override
  public OkHttpClient getClient() {
    return client;
  }

  @Override
  public boolean getIgnoreCache() {
    // The interface default is called, but its result is dropped and false is always returned.
    ApiClient2.DefaultImpls.getIgnoreCache(this);
    return false;
  }

  @Override
  public CompositeDisposable getCache() {
    return cache;
  }

  @Override
  public Observable<Object> get(String path, List<ServiceHeader> headers, ContentType contentType,
                                RequestDataType type, ContentType responseContentType, int callInterval,
                                Function1<Object, Unit> transformer,
                                Function1<? super Throwable, Unit> onErrorBlock, Function0<Unit> onCompleteBlock) {
    // Forwards every argument unchanged, with this instance as the receiver, including the call
    // interval and the transform, error and completion callbacks.
    return ApiClient2.DefaultImpls.get(this, path, headers, contentType, type, responseContentType,
            callInterval, transformer, onErrorBlock, onCompleteBlock);
  }

  @Override
  public boolean isLoggedIn() {
    // Login state comes entirely from the interface default.
    return ApiClient2.DefaultImpls.isLoggedIn(this);
  }

  @Override
  public List<ServiceHeader> defaultHeaders() {
    // Headers come from buildDefaultHeaders.
    return ApiClient2.DefaultImpls.buildDefaultHeaders(this);
  }

  @Override
  public List<ServiceParameter> defaultParameters() {
    ApiClient2.DefaultImpls.defaultParameters(this);
    return null;
  }

  @Override
  public Observable<Object> post( String path,
                                 RequestBody RequestBody,
                                 List<ServiceHeader> headers,
                                 ContentType contentType,
                                 RequestDataType requestDataType,
                                 ContentType responseContentType,
                                 int callInterval,
                                 Function1<Object, Unit> transformer,
                                 Function1<? super Throwable, Unit> onErrorBlock,
                                 Function0<Unit> onCompleteBlock) {

    // Same forwarding as get, with the request body passed through as given.
    return ApiClient2.DefaultImpls.post(
      this, path, RequestBody, headers, contentType, requestDataType, responseContentType,
            callInterval, transformer, onErrorBlock, onCompleteBlock);
  }

  @Override
  public Observable<Object> put( String path,
                                RequestBody RequestBody,
                                List<ServiceHeader> headers,
                                ContentType contentType,
                                RequestDataType requestDataType,
                                ContentType responseContentType,
                                int callInterval,
                                Function1<Object, Unit> transformer,
                                Function1<? super Throwable, Unit> onErrorBlock,
                                Function0<Unit> onCompleteBlock) {

    // Same forwarding as post, sent to the put helper instead.
    return ApiClient2.DefaultImpls.put(this, path, RequestBody, headers, contentType, requestDataType, responseContentType,
            callInterval, transformer, onErrorBlock, onCompleteBlock);
  }

  @Override
  public String externalUrl( String path,
                            String query,
                            String orderBy,
                            Integer page_limit,
                            List<ServiceParameter> params,
                            Map<String, String> headers,
                            boolean isList) {
    // page_limit is a boxed Integer and may be null; it is forwarded without any check.
    return ApiClient2.DefaultImpls.buildExternalUrl(this, path, query, orderBy, page_limit, params, headers, isList);
  }

  @Override
  public String buildUrl(String endpoint,
                         Map<String, ? extends Object> query,
                         List<? extends FilterOption2> options,
                         List<? extends FilterValue> filterValues,
                         SingleVariant orVariants) {
    // The query map, filter options, selected filter values and variant set are all handed to
    // buildQueryParams, which returns the finished URL.
    return ApiClient2.DefaultImpls.buildQueryParams(this, endpoint, query, options, filterValues, orVariants);
  }

  @Override
  public Observable<Object> execute(ServiceRequest request, Function1<Object, Unit> transformer,
                                    Function1<? super Throwable, Unit> errorBlock, Function0<Unit> completeBlock) {

    // Runs a prebuilt ServiceRequest through the default executor with the given callbacks.
    return ApiClient2.DefaultImpls.execute(this, request, transformer, errorBlock, completeBlock);
  }

  @Override
  public void retryAfterRefresh(ObservableEmitter<Object> observer, Object request,
                                int callInterval, Function1<? super Throwable, Unit> error) {
    // Only the emitter and the request reach refreshAccessToken; callInterval and the error
    // callback are not passed on.
    ApiClient2.DefaultImpls.refreshAccessToken(this, observer, request);
  }
}
