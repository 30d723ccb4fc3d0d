/*
 * Singleton client that marks episodes as tracked or untracked: it writes the change to Realm,
 * sends the tracking request, then reacts to the reply. trackEpisode loads a detached Episode,
 * applies SeenStateUpdater, then posts to "tracking/episodes/<id>". EpisodeTrackResponseHandler
 * handles success and EpisodeTrackErrorHandler handles failure. markLastEpisodeUnseen sorts a
 * show's episodes by number to choose one, then delegates to trackEpisode. fetchNextEpisode,
 * trackEpisode and markLastEpisodeUnseen each return null when the provider setting is off. The
 * ApiClient2 overrides route to ApiClient2.ApiHelpers using the shared OkHttpClient and
 * CompositeDisposable.
 */
package app.browse;

import app.catalog.ProviderPackages;
import app.catalog.SingleVariant;
import app.catalog.UserListKind;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.filter.ItemSource;
import app.network.body.ContentType;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.network.body.ServiceHeader;
import app.network.body.ServiceParameter;
import app.network.body.ServiceRequest;
import app.notification.NotificationCenter;
import callbacks.ShowRefreshedAction;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import transactions.RealmTransactions;

public final class RGTrackingService implements ApiClient2 {
    public static final RGTrackingService INSTANCE = new RGTrackingService();
    /**
     * Holds the show-refresh subscriptions started in markLastEpisodeUnseen and is what getCache
     * returns, so requests made through the helpers share one disposal point.
     */
    public static final io.reactivex.disposables.CompositeDisposable requestCache = new io.reactivex.disposables.CompositeDisposable();
    /**
     * One OkHttpClient for every request from this service, handed out by getClient.
     */
    public static final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    /**
     * Orders (episode id, episode number) pairs by number ascending; compareValues places a null
     * number before any non-null one.
     */
    public static final class EpisodeNumberComparator<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t10, Object t11) {
            return kotlin.comparisons.ComparisonsKt.compareValues((Double) ((Pair) t10).getSecond(), (Double) ((Pair) t11).getSecond());
        }
    }

    /**
     * Same ordering as EpisodeNumberComparator. This one sorts for the search before the next
     * episode, the other for the last-episode fallback.
     */
    public static final class EpisodeNumberComparatorAlt<T> implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object t10, Object t11) {
            return kotlin.comparisons.ComparisonsKt.compareValues((Double) ((Pair) t10).getSecond(), (Double) ((Pair) t11).getSecond());
        }
    }

    /**
     * Returns an unmanaged copy of the show, or null, so its seasons can be read after the Realm
     * call returns.
     */
    public static final class ShowLookup extends Lambda<Show> implements Function1<Realm, Show> {
        public final String showKey;

        @Override // kotlin.jvm.functions.Function1
        public Show invoke(Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Show show = Show.Companion.find(this.showKey, null, realm);
            if (show != null) {
                return realm.copyFromRealm(show);
            }
            return null;
        }

        public ShowLookup(String str) {
            super(1);
            this.showKey = str;
        }
    }

    /**
     * Transaction that sets the episode's item seen flag to the track value, but only for the seen
     * list kind. When track is true it also marks the show finished (seen kind only) and posts
     * MEDIA_STATE_DID_CHANGE.
     */
    public static final class SeenStateUpdater extends Lambda<Unit> implements Function1<Realm, Unit> {
        public final String $id;
        public final boolean $track;
        public final String $showId;
        public final UserListKind $state;

        public static final class WhenMappings {
            public static final int[] $EnumSwitchMapping$0;

            static {
                // Only seen maps to case 1. Every other kind reads 0 and matches no branch.
                int[] iArr = new int[UserListKind.values().length];
                iArr[UserListKind.seen.ordinal()] = 1;
                $EnumSwitchMapping$0 = iArr;
            }
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Episode episode = Episode.Companion.find(this.$id, null, realm);
            if (episode != null) {
                if (WhenMappings.$EnumSwitchMapping$0[this.$state.ordinal()] == 1) {
                    MediaTitle item = episode.getItem();
                    // Throws if the episode has no item, so nothing after this point in the body
                    // runs.
                    Intrinsics.checkNotNull(item);
                    item.setSeen(this.$track);
                }
            }
            // When untracking, only the episode's item is touched; the show is neither updated nor
            // notified.
            if (this.$track) {
                Show show = Show.Companion.find(this.$showId, null, realm);
                if (show != null) {
                    if (WhenMappings.$EnumSwitchMapping$0[this.$state.ordinal()] == 1) {
                        show.setFinished(true);
                    }
                    // Posted with the show as sender and its key as payload, for any list kind,
                    // whenever track is true and the show exists.
                    NotificationCenter.Companion.getInstance().postNotification(show, NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, show.getKey());
                }
            }
            return Unit.INSTANCE;
        }

        public SeenStateUpdater(String str, boolean z, String str2, UserListKind userListKind) {
            super(1);
            this.$id = str;
            this.$track = z;
            this.$showId = str2;
            this.$state = userListKind;
        }
    }

    /**
     * Success path of the tracking request. It adjusts the show's unwatched count and may re-fetch
     * the show. It then requests the next episode and queues deletion of the saved item for the
     * season id.
     */
    public static final class EpisodeTrackResponseHandler extends Lambda<Unit> implements Function1<Object, Unit> {
        public final boolean $seen;
        public final boolean $showCompleted;
        public final String $showId;
        public final String $episodeId;
        public final String $seasonId;

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "response");
            RealmProvider realmProvider = RealmProvider.instance;
            // Seen decrements the show's unwatched count by one; unseen increments it.
            RealmTransactions.transactAsync(realmProvider, null, new ShowCountUpdater(this.$showId, this.$seen), 1);
            // Reload the show when its episode data is not cached or a newly seen episode belongs to an unfinished show
            if (!Intrinsics.areEqual((Boolean) realmProvider.executeOnRealm(new IsShowCachedQuery(this.$episodeId)), Boolean.TRUE) || this.$seen && !this.$showCompleted) {
                // A null answer from IsShowCachedQuery counts as not cached, since only TRUE keeps
                // this fetch from running.
                ShowApi.INSTANCE.fetchShow(this.$showId);
            }
            // Runs whether or not the show was fetched above; the returned Observable is not kept
            // here.
            RGTrackingService.fetchNextEpisode(RGTrackingService.INSTANCE, this.$showId);
            // Deletion is keyed by the season id captured when trackEpisode built this handler.
            RealmTransactions.transactAsync(realmProvider, null, new DeleteSavedItemAction(this.$seasonId), 1);
            return Unit.INSTANCE;
        }

        public EpisodeTrackResponseHandler(boolean z, boolean z2, String str, String str2, String str3) {
            super(1);
            this.$seen = z;
            this.$showCompleted = z2;
            this.$showId = str;
            this.$episodeId = str2;
            this.$seasonId = str3;
        }
    }

    /**
     * Failure path of the tracking request. It ignores the Throwable and queues
     * UpdateSwipeFlagAction as an asynchronous Realm transaction. The action gets the show id,
     * episode id, completion flag, list kind and release flag, all captured before the request was
     * sent.
     */
    public static final class EpisodeTrackErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
        public final String $showId;
        public final String $id;
        public final boolean $showCompleted;
        public final UserListKind $downloadState;
        public final boolean $isReleased;

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Throwable th2) {
            Intrinsics.checkNotNullParameter(th2, "it");
            RealmTransactions.transactAsync(RealmProvider.instance, null, new UpdateSwipeFlagAction(this.$showId, this.$id, this.$showCompleted, this.$downloadState, this.$isReleased), 1);
            return Unit.INSTANCE;
        }

        public EpisodeTrackErrorHandler(String str, String str2, boolean z, UserListKind userListKind, boolean z2) {
            super(1);
            this.$showId = str;
            this.$id = str2;
            this.$showCompleted = z;
            this.$downloadState = userListKind;
            this.$isReleased = z2;
        }
    }

    /**
     * Returns a detached copy of the episode, or null, so trackEpisode can read its show, season
     * and release fields outside the Realm call.
     */
    public static final class EpisodeLookup extends Lambda<Episode> implements Function1<Realm, Episode> {
        public final String episodeId;

        @Override // kotlin.jvm.functions.Function1
        public Episode invoke(Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Episode episode = Episode.Companion.find(this.episodeId, null, realm);
            if (episode != null) {
                return realm.copyFromRealm(episode);
            }
            return null;
        }

        public EpisodeLookup(String str) {
            super(1);
            this.episodeId = str;
        }
    }

    /**
     * Yields the show's isAvailableOnline value, or null when the show is not stored; trackEpisode
     * reads null as false.
     */
    public static final class ShowCompletedLookup extends Lambda<Boolean> implements Function1<Realm, Boolean> {
        public final String showKey;

        @Override // kotlin.jvm.functions.Function1
        public Boolean invoke(Realm realm) {
            Intrinsics.checkNotNullParameter(realm, "realm");
            Show show = Show.Companion.find(this.showKey, null, realm);
            if (show != null) {
                return Boolean.valueOf(show.isAvailableOnline());
            }
            return null;
        }

        public ShowCompletedLookup(String str) {
            super(1);
            this.showKey = str;
        }
    }

    /**
     * Requests "content/userlisting/next-episode" with showId as the query on SingleVariant.v3,
     * and passes the response to HandleResponseByIdAction for that show.
     */
    public static final io.reactivex.Observable fetchNextEpisode(RGTrackingService service, String showId) {
        return !ProviderPackages.isProviderSettingEnabled() ? null
                : RequestClient.DefaultImpls.requestRaw$default(service,
                ApiClient2.ApiHelpers.buildQueryParamsDefault(service, "content/userlisting/next-episode", kotlin.collections.MapsKt.mapOf(new Pair<>("showId", showId)), null, null,
                SingleVariant.v3, 12, null), null, null, null, null, 0, new HandleResponseByIdAction(showId), null, null, 446, null);
    }

    /**
     * Untracks the episode sorted just before the show's next episode. When there is no next
     * episode, or it has no predecessor, it untracks the highest-numbered episode instead. Returns
     * null when tracking is off, the show is not stored, or no request could be made. A show with
     * no episodes is refreshed instead, and that refresh Observable is returned.
     */
    public final io.reactivex.Observable<Object> markLastEpisodeUnseen(String id) {
        UserListKind seen = UserListKind.seen;
        Intrinsics.checkNotNullParameter(id, "id");
        boolean enabled = ProviderPackages.isProviderSettingEnabled();
        io.reactivex.Observable result = null;
        if (!enabled) {
            return null;
        }
        // Detached copy, so the seasons and episodes below are walked without an open Realm.
        Show show = RealmProvider.instance.executeOnRealm(new ShowLookup(id));
        if (show == null) {
            return null;
        }
        // Without a next episode the search is skipped and the fallback further down runs.
        Episode nextEpisode = show.getNextEpisode();
        io.reactivex.Observable previous;
        if (nextEpisode != null) {
            // Untrack the episode sorted just before the next episode to watch
            double nextNumber = nextEpisode.getEpisodeNumber();
            io.realm.RealmList seasons = show.getSeasons();
            ArrayList list = new ArrayList<>();
            for (Season season : (io.realm.RealmList<Season>) seasons) {
                io.realm.RealmList episodes = season.getEpisodes();
                // Presizes to the season's episode count; 10 is used only for an iterable that is
                // not a collection.
                int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(episodes, 10);
                ArrayList pairs = new ArrayList<>(capacity);
                for (Episode episode : (io.realm.RealmList<Episode>) episodes) {
                    Objects.requireNonNull(episode);
                    String episodeId = ItemSource.ItemFields.getId(episode);
                    Double number = episode.getEpisodeNumber();
                    pairs.add(new Pair(episodeId, number));
                }
                kotlin.collections.CollectionsKt.addAll(list, pairs);
            }
            // Pairs from all seasons are sorted together by number. sortedWith is stable, so equal
            // numbers from different seasons keep their season order.
            List sorted = kotlin.collections.CollectionsKt.sortedWith(list, new EpisodeNumberComparatorAlt<>());
            // No episodes at all: re-fetch the show and run ShowRefreshedAction for the id on
            // completion. Because the refresh result is non-null, the fallback is skipped.
            if (sorted.isEmpty()) {
                previous = ShowApi.INSTANCE.fetchShow(ItemSource.ItemFields.getId(show));
                io.reactivex.Observable observed;
                if (previous == null) {
                    observed = null;
                } else {
                    ShowRefreshedAction onComplete = new ShowRefreshedAction(id);
                    io.reactivex.functions.Consumer<Object> ignore = io.reactivex.internal.functions.Functions.emptyConsumer();
                    observed = previous.doOnComplete(onComplete);
                }
                if (observed != null) {
                    io.reactivex.disposables.Disposable disposable = observed.subscribe();
                    // Kept in requestCache so disposing the cache also cancels this refresh.
                    requestCache.add(disposable);
                }
            } else {
                // Linear search for the first pair whose number equals the next episode's number,
                // using exact double comparison.
                Iterator iterator = sorted.iterator();
                int index = 0;
                Number found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    int nextIndex = index + 1;
                    if (((Number) ((Pair) iterator.next()).getSecond()).doubleValue() == nextNumber) {
                        found = index;
                        break;
                    }
                    index = nextIndex;
                }
                if (found != null) {
                    int position = found.intValue();
                    Number previousPosition;
                    // Index 0 has no predecessor. Example: with numbers [1.0, 2.0, 3.0] and next
                    // 3.0, the match is at index 2 and the pair at index 1 (2.0) is untracked.
                    // With next 1.0 the match is at index 0, so the code falls back.
                    if (position < 1) {
                        previousPosition = null;
                    } else {
                        previousPosition = position;
                    }
                    if (previousPosition != null) {
                        int previousIndex = previousPosition.intValue() - 1;
                        // The seen kind with track false makes trackEpisode send an untrack
                        // request for that episode.
                        previous = INSTANCE.trackEpisode((String) ((Pair) sorted.get(previousIndex)).getFirst(), seen, false);
                    } else {
                        previous = null;
                    }
                } else {
                    previous = null;
                }
            }
        } else {
            previous = null;
        }
        if (previous == null) {
            // Fall back to untracking the last episode of the show
            io.realm.RealmList seasons = show.getSeasons();
            ArrayList list = new ArrayList<>();
            for (Season season : (io.realm.RealmList<Season>) seasons) {
                io.realm.RealmList episodes = season.getEpisodes();
                int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(episodes, 10);
                ArrayList pairs = new ArrayList<>(capacity);
                for (Episode episode : (io.realm.RealmList<Episode>) episodes) {
                    Objects.requireNonNull(episode);
                    String episodeId = ItemSource.ItemFields.getId(episode);
                    Double number = episode.getEpisodeNumber();
                    pairs.add(new Pair(episodeId, number));
                }
                kotlin.collections.CollectionsKt.addAll(list, pairs);
            }
            // Rebuilds and re-sorts the same pairs; after sorting, the last pair holds the highest
            // episode number.
            List sorted = kotlin.collections.CollectionsKt.sortedWith(list, new EpisodeNumberComparator<>());
            // With no episodes, the show is refreshed with ShowRefreshedAction on completion, and
            // the refresh request is returned.
            if (sorted.isEmpty()) {
                io.reactivex.Observable<Object> refresh = ShowApi.INSTANCE.fetchShow(ItemSource.ItemFields.getId(show));
                if (refresh != null) {
                    ShowRefreshedAction retry = new ShowRefreshedAction(id);
                    io.reactivex.functions.Consumer<Object> ignore = io.reactivex.internal.functions.Functions.emptyConsumer();
                    result = refresh.doOnComplete(retry);
                }
                if (result != null) {
                    io.reactivex.disposables.Disposable disposable = result.subscribe();
                    requestCache.add(disposable);
                }
                result = refresh;
            } else {
                // The list is non-empty here, so lastOrNull finds the highest-numbered episode,
                // which is then untracked.
                Pair last = (Pair) kotlin.collections.CollectionsKt.lastOrNull(sorted);
                if (last != null) {
                    result = trackEpisode((String) last.getFirst(), seen, false);
                }
            }
            previous = result;
        }
        return previous;
    }

    /**
     * A request is sent only for the seen kind with a stored episode; any other kind, or a missing
     * episode, returns null and writes nothing. The Realm write runs before the request is built,
     * so the handlers act on state that already reflects the change.
     */
    public final io.reactivex.Observable<Object> trackEpisode(String id, UserListKind userListKind, boolean z) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (!ProviderPackages.isProviderSettingEnabled()) {
            return null;
        }
        RealmProvider realmProvider = RealmProvider.instance;
        Episode episode = realmProvider.executeOnRealm(new EpisodeLookup(id));
        if (userListKind == UserListKind.seen && episode != null) {
            String showId = episode.getShowId();
            String seasonId = episode.getSeasonId();
            boolean isItemReleased = ItemSource.ItemFields.isItemReleased(episode);
            Boolean bool = realmProvider.executeOnRealm(new ShowCompletedLookup(showId));
            boolean showCompleted;
            // A show that is not stored yields null, which is treated as not completed.
            if (bool == null) {
                showCompleted = false;
            } else {
                showCompleted = bool;
            }
            RealmTransactions.transact(realmProvider, null, new SeenStateUpdater(id, z, showId, userListKind));
            // Example: id "x" gives the path "tracking/episodes/x", with track=true or track=false
            // sent as the query parameter.
            String path = Intrinsics.stringPlus("tracking/episodes/", id);
            Boolean track = z;
            // Both handlers receive the values read above, fixed before any reply arrives.
            return RequestClient.DefaultImpls.requestWithBody$default(this,
                    ApiClient2.ApiHelpers.buildQueryParamsDefault(this, path, kotlin.collections.MapsKt.mapOf(new Pair<>("track", track)), null, null, SingleVariant.v3, 12, null), null,
                    null, null, RequestDataType.RawPayload.INSTANCE, null, 0, new EpisodeTrackResponseHandler(z, showCompleted, showId, id, seasonId),
                    new EpisodeTrackErrorHandler(showId, id, showCompleted, userListKind, isItemReleased), null,
                    622, null);
        }
        return null;
    }

    @Override // app.browse.ApiClient2
    public boolean isRefreshAvailable() {
        // Refresh is offered only while the helper reports a logged-in user.
        return ApiClient2.ApiHelpers.isLoggedIn(this);
    }

    @Override // app.browse.ApiClient2
    public io.reactivex.Observable<Object> requestRaw(String str, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i10,
            Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0) {
        return ApiClient2.ApiHelpers.get(this, str, list, contentType, requestDataType, contentType2, i10, function1, function12, function0);
    }

    @Override // app.browse.ApiClient2
    public io.reactivex.disposables.CompositeDisposable getCache() {
        return requestCache;
    }

    @Override // app.browse.ApiClient2
    public List<ServiceHeader> defaultHeaders() {
        return ApiClient2.ApiHelpers.buildDefaultHeaders(this);
    }

    @Override // app.browse.ApiClient2
    public List<ServiceParameter> defaultParameters() {
        ApiClient2.ApiHelpers.defaultParameters(this);
        return null;
    }

    @Override // app.browse.ApiClient2
    public io.reactivex.Observable<Object> requestWithBody(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i10,
            Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0) {
        return ApiClient2.ApiHelpers.post(this, str, requestBody, list, contentType, requestDataType, contentType2, i10, function1, function12, function0);
    }

    @Override // app.browse.ApiClient2
    public String externalUrl(String str, String str2, String str3, Integer num, List<ServiceParameter> list,
            Map<String, String> map, boolean z) {
        return ApiClient2.ApiHelpers.buildExternalUrl(this, str, str2, str3, num, list, map, z);
    }

    @Override // app.browse.ApiClient2
    public void retryAfterRefresh(io.reactivex.ObservableEmitter<Object> emitter, Object obj, int i10, Function1<? super Throwable, Unit> function1) {
        ApiClient2.ApiHelpers.refreshAccessToken(this, emitter, obj);
    }

    @Override // app.browse.ApiClient2
    public io.reactivex.Observable<Object> performRequest(ServiceRequest requestClient, Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12,
            Function0<Unit> function0) {
        return ApiClient2.ApiHelpers.execute(this, requestClient, function1, function12, function0);
    }

    @Override // app.browse.ApiClient2
    public okhttp3.OkHttpClient getClient() {
        return client;
    }

    @Override // app.browse.ApiClient2
    public boolean getIgnoreCache() {
        ApiClient2.ApiHelpers.getIgnoreCache(this);
        return false;
    }

    @Override // app.browse.ApiClient2
    public io.reactivex.Observable<Object> requestWithQuery(String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType, RequestDataType requestDataType, ContentType contentType2, int i10,
            Function1<Object, Unit> function1, Function1<? super Throwable, Unit> function12, Function0<Unit> function0) {
        return ApiClient2.ApiHelpers.put(this, str, requestBody, list, contentType, requestDataType, contentType2, i10, function1, function12, function0);
    }

    @Override // app.browse.ApiClient2
    public String buildUrl(String str, Map<String, ? extends Object> map, List<? extends FilterOption2> list,
            List<? extends FilterValue> list2, SingleVariant singleVariant) {
        return ApiClient2.ApiHelpers.buildQueryParams(this, str, map, list, list2, singleVariant);
    }

    // The next-episode request for Java and Kotlin callers that name only the show.

    public static final io.reactivex.Observable fetchNextEpisode(String showId) {
        return fetchNextEpisode(INSTANCE, showId);
    }

    /**
     * Same request as fetchNextEpisode(String); both overloads delegate to the two-argument form
     * on INSTANCE.
     */
    public static final io.reactivex.Observable resolveNextEpisode(String showId) {
        return fetchNextEpisode(INSTANCE, showId);
    }
}
