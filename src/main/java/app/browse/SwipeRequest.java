/*
 * Singleton API client for swipe sessions with friends: it creates a session, streams one and
 * sends votes on media in it. requestSwipeSessions posts the region, listing key and sources to
 * the social endpoint and passes the reply to SwipeSessionParser, which applies the session
 * through Realm actions. streamSwipeSession starts a SwipeSessionSubscription at once as a shared
 * hot stream and keeps its connection in the static CompositeDisposable. likeMedia checks the
 * media locally, records it as seen in the session and sends a like for only one vote kind. The
 * interface methods delegate to ApiClient2.ApiHelpers and share one static OkHttpClient.
 */
package app.browse;

import app.catalog.SingleVariant;
import app.catalog.VoteKind;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.content.MediaTitle;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import realmaccess.RealmProvider;
import text.StringHelpers;
import app.view.ErrorLogger;
import app.browse.collection.SourceSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SwipeRequest implements ApiClient2 {
    public static final SwipeRequest instance = new SwipeRequest();
    /** The same instance, for callers that name it INSTANCE or Companion. */
    public static final SwipeRequest INSTANCE = instance;
    public static final SwipeRequest Companion = instance;
    public static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
    public static final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A BehaviorRelay replays its latest value to each new subscriber; this one starts as an empty
     * insertion-ordered map, so the first subscriber gets a value at once.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Map<String, Boolean>> selectionState = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<>());
    /**
     * Starts holding an empty Optional, so subscribers receive a value even before any id is set.
     */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<app.binding.Optional<String>> pendingId = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new app.binding.Optional<>(null));

    public SwipeRequest() {
        super();
    }

    public final io.reactivex.Observable<Object> requestSwipeSessions() {
        String url = ApiClient2.ApiHelpers.buildQueryParams$default(this, "social/swipe-with-friends", null, null, null, SingleVariant.v3, 14, null);
        Pair[] pairs = new Pair[3];
        SourceSettings settings = SourceSettings.instance;
        String region = settings.region.getValue();
        // Falls back to the US region when none is set
        String regionValue = region == null || region.length() == 0 ? "us" : settings.region.getValue();
        pairs[0] = new Pair<>("region", regionValue);
        // listing_identifier is put in the map with a null value, next to listing_type "both".
        Map listingKey = kotlin.collections.MapsKt.mapOf(new Pair<>("listing_type", "both"), new Pair<>("listing_identifier", null));
        pairs[1] = new Pair<>("listing_key", listingKey);
        // Sources are read from SourceSettings at call time, and a null value goes into the body
        // as is.
        Object sources = settings.sources.getValue();
        pairs[2] = new Pair<>("sources", sources);
        Map body = kotlin.collections.MapsKt.mapOf(pairs);
        // The JSON body goes through the post helper, and a successful reply is handed to
        // SwipeSessionParser.instance.
        return RequestClient.RequestClientHelpers.requestWithBody$default(this, url, new RequestBody.JsonBody(body), null, null, null, null, 0, SwipeSessionParser.instance, null, null, 892, null);
    }

    /**
     * requestSwipeSessions under the name the swipe flow starts without a session by: creates a
     * session and emits once it is created.
     */
    public final io.reactivex.Observable<Object> observeNewSession() {
        // No separate request exists: this returns exactly what requestSwipeSessions returns.
        return requestSwipeSessions();
    }

    public final io.reactivex.Observable<Object> streamSwipeSession(String sessionId, boolean ignoreCache) {
        final SwipeSessionSubscription swipeSessionSubscription = new SwipeSessionSubscription(this, sessionId, ignoreCache);

        // publish() followed by an immediate connect() makes the stream hot: the subscription
        // starts now, before any subscriber, and all subscribers share one run. Values emitted
        // before someone subscribes are not replayed to them.
        final io.reactivex.observables.ConnectableObservable<Object> observable = new io.reactivex.internal.operators.observable.ObservableCreate<>(swipeSessionSubscription).publish();
        final io.reactivex.disposables.Disposable connect = observable.connect();
        io.reactivex.disposables.CompositeDisposable disposables = compositeDisposable;
        // The connection is held in the shared container, so clearing or disposing
        // compositeDisposable stops every open session stream.
        disposables.add(connect);
        return observable;
    }

    /** streamSwipeSession under the name the swipe view models call it by. */
    public final io.reactivex.Observable<Object> syncSession(String sessionId, boolean ignoreCache) {
        return streamSwipeSession(sessionId, ignoreCache);
    }

    public final io.reactivex.Observable<Object> likeMedia(String sessionId, String mediaPKey, VoteKind vote) {
        final RealmProvider instance = RealmProvider.instance;
        // SwipeMediaLookup returns a detached copy, so mediaTitle can be read here outside the
        // Realm.
        final MediaTitle mediaTitle = (MediaTitle) instance.executeOnRealm(new SwipeMediaLookup(mediaPKey));
        if (mediaTitle == null) {
            // An unknown or malformed key ends the call with a single false, with no request and
            // no change to the seen list.
            return io.reactivex.Observable.just(Boolean.FALSE);
        }
        // The session's seen list gets the media key before the vote kind is checked, so the key
        // is recorded for both kinds; sessionId serves as the session's key.
        ErrorLogger.executeWithCallbacks(instance, null, new AddToListAction(sessionId, mediaPKey));
        final int ordinal = vote.ordinal();
        // The branch depends on enum order: ordinal 0 sends a like, ordinal 1 emits true without a
        // request, and any other ordinal throws NoWhenBranchMatchedException, so reordering
        // VoteKind changes what is sent.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return io.reactivex.Observable.just(Boolean.TRUE);
        }
        // For session "s9" the path is social/swipe-with-friends/s9/like.
        String url = ApiClient2.ApiHelpers.buildQueryParams$default(this, StringHelpers.concat("social/swipe-with-friends/", sessionId, "/like"), null, null, null, SingleVariant.v3, 14, null);
        Pair[] pairs = new Pair[2];
        String rawType = mediaTitle.getContentTypeEnum().getRawValue();
        Locale locale = Locale.ROOT;
        // Only the first letter is uppercased, using Locale.ROOT so that device language has no
        // effect; a raw value "abc" becomes "Abc".
        String contentType = kotlin.text.StringsKt.capitalize(rawType, locale);
        pairs[0] = new Pair<>("content_type", contentType);
        String contentId = mediaTitle.getPrimaryKey();
        pairs[1] = new Pair<>("content_id", contentId);
        Map body = kotlin.collections.MapsKt.mapOf(pairs);
        // Sent as a JSON body with the raw payload data type and no completion handler given here.
        return RequestClient.RequestClientHelpers.requestWithBody$default(this, url, new RequestBody.JsonBody(body), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null, null, null, 1004, null);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getCache() {
        return compositeDisposable;
    }

    @Override
    public List<ServiceParameter> defaultParameters() {
        ApiClient2.ApiHelpers.defaultParameters(this);
        return null;
    }

    @Override
    public String externalUrl(String fixUrlSlashes, String string, String string2, Integer n, List<ServiceParameter> list, Map<String, String> complete, boolean b) {
        return ApiClient2.ApiHelpers.buildExternalUrl(this, fixUrlSlashes, string, string2, n, list, complete, b);
    }

    /**
     * Arguments are passed on to the put helper in the order received.
     */
    @Override
    public io.reactivex.Observable<Object> requestWithQuery(String complete, RequestBody requestObject, List<ServiceHeader> parameters, ContentType contentType, RequestDataType accept, ContentType cacheType, int n, Function1<Object, Unit> completionHandler, Function1<? super Throwable, Unit> error, Function0<Unit> finished) {
        return ApiClient2.ApiHelpers.put(this, complete, requestObject, parameters, contentType, accept, cacheType, n, completionHandler, error, finished);
    }

    @Override
    public io.reactivex.Observable<Object> performRequest(ServiceRequest requestObject, Function1<Object, Unit> contentType, Function1<? super Throwable, Unit> accept, Function0<Unit> error) {
        return ApiClient2.ApiHelpers.execute(this, requestObject, contentType, accept, error);
    }

    @Override
    public io.reactivex.Observable<Object> requestWithBody(String complete, RequestBody sort, List<ServiceHeader> sortDesc, ContentType cacheType, RequestDataType n, ContentType n2, int filters, Function1<Object, Unit> error, Function1<? super Throwable, Unit> onError, Function0<Unit> onNext2) {
        return ApiClient2.ApiHelpers.post(this, complete, sort, sortDesc, cacheType, n, n2, filters, error, onError, onNext2);
    }

    @Override
    public String buildUrl(String sort, Map<String, ? extends Object> sortDesc, List<? extends FilterOption2> cacheType, List<? extends FilterValue> filters, SingleVariant error) {
        return ApiClient2.ApiHelpers.buildQueryParams(this, sort, sortDesc, cacheType, filters, error);
    }

    @Override
    public boolean getIgnoreCache() {
        ApiClient2.ApiHelpers.getIgnoreCache(this);
        return false;
    }

    @Override
    public okhttp3.OkHttpClient getClient() {
        return client;
    }

    @Override
    public boolean isRefreshAvailable() {
        // Refresh is available only while the helpers report a logged-in user.
        return ApiClient2.ApiHelpers.isLoggedIn(this);
    }

    @Override
    public io.reactivex.Observable<Object> requestRaw(String complete, List<ServiceHeader> tabName, ContentType n, RequestDataType async, ContentType onClicked, int cancelled, Function1<Object, Unit> cacheType, Function1<? super Throwable, Unit> n2, Function0<Unit> function2) {
        return ApiClient2.ApiHelpers.get(this, complete, tabName, n, async, onClicked, cancelled, cacheType, n2, function2);
    }

    @Override
    public void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> list, Object sortDesc, int parameters, Function1<? super Throwable, Unit> observer) {
        ApiClient2.ApiHelpers.retryAfterRefresh(this, list, sortDesc);
    }

    @Override
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.ApiHelpers.buildDefaultHeaders(this);
    }
}
