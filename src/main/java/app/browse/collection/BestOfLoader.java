/*
 * Starts the network request for the "best of" lists of one source category. load first checks
 * this loader's own items relay, then looks up the loader registered for the category in
 * BrowseFeed.trackedShows and sends the request only when that registered loader is not already
 * loading. The registered loader is marked as loading before the request is sent, and it is passed
 * to the success and error callbacks.
 */
package app.browse.collection;

import app.browse.ApiClient2;
import app.browse.BrowseFeed;
import app.browse.ErrorFlagSetter;
import app.browse.RealmWriteCallback;
import app.catalog.SingleVariant;
import app.catalog.SourceCategory;
import app.deeplink.AppEventKeys;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class BestOfLoader {
    public final SourceCategory kind;
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> loading;
    public final com.jakewharton.rxrelay2.BehaviorRelay<Boolean> refreshing;
    /**
     * Starts as the shared empty event list; load uses whether this list is empty to decide
     * whether to request at all.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<BestOfItem>> items;

    public BestOfLoader(SourceCategory sourceCategory) {
        this.kind = sourceCategory;
        Boolean bool = Boolean.FALSE;
        this.loading = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(bool);
        this.refreshing = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(bool);
        this.items = AppEventKeys.emptyEventList();
    }

    public final io.reactivex.Observable<Object> load() {
        Collection collection = (ArrayList) this.items.getValue();
        // A null relay value gives null here, which fails the check below, so no request is made
        // until the list exists.
        Boolean valueOf = collection == null ? null : Boolean.valueOf(!collection.isEmpty());
        Boolean bool = Boolean.FALSE;
        // Only requests when the item list is known and still empty
        if (!Intrinsics.areEqual(valueOf, bool)) {
            return null;
        }
        BrowseFeed vodPacksFeed = BrowseFeed.INSTANCE;
        SourceCategory kind = this.kind;
        Intrinsics.checkNotNullParameter(kind, "kind");
        Map<String, BestOfLoader> loaders = BrowseFeed.trackedShows.getValue();
        BestOfLoader bestOfLoader = loaders == null ? null : (BestOfLoader) loaders.get(kind.value);
        // Setting loading to true before sending keeps a second call from starting a duplicate
        // request while one is in progress; with no registered loader or one already loading, load
        // returns null.
        if (bestOfLoader != null && Intrinsics.areEqual(bestOfLoader.loading.getValue(), bool)) {
            bestOfLoader.loading.accept(Boolean.TRUE);
            // The people category requests "content/people/best-of" and every other category
            // requests "content/browse/best-of/services".
            String str = kind == SourceCategory.people ? "people/best-of" : "browse/best-of/services";
            return RequestClient.RequestClientHelpers.send(vodPacksFeed, ApiClient2.ApiHelpers.buildRequest(vodPacksFeed, Intrinsics.stringPlus("content/", str), null, null, null, SingleVariant.v3, 14, null), null, null, RequestDataType.MultipartPayload.INSTANCE, null, 0, new RealmWriteCallback(bestOfLoader), new ErrorFlagSetter(bestOfLoader), null, 310, null);
        }
        return null;
    }
}
