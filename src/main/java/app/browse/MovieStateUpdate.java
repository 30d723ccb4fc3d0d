/*
 * Coroutine body that applies a movie's watchlist and seen state. It finds the MovieItem by key,
 * reads both Boolean flags from the payload map, writes them through MovieStateRealmUpdate and
 * posts MEDIA_STATE_DID_CHANGE with the item's id. The ListingTracker relays are then adjusted
 * from listState and flag, not from the payload. The title is first removed from the listing it
 * leaves, then inserted at the front of the listing it joins, picking the free or regular listing
 * by the title's availability. A missing item, flag or title ends the remaining work early.
 */
package app.browse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.browse.collection.ListingTracker;
import app.browse.collection.MovieListing;
import app.catalog.StreamingStatus;
import app.catalog.UserListKind;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.lists.ListRelays;
import app.notification.NotificationCenter;
import realmaccess.RealmProvider;
import app.view.ErrorLogger;
import io.realm.Realm;

/**
 * Body of RGTrackingService.setMovieState. Stores the watchlist and seen
 * flags of the payload for the movie, posts MEDIA_STATE_DID_CHANGE and
 * moves the movie's title between the watchlist and seen listings.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.brisavo.rgkit.sdk.reelgood.services.RGTrackingService$setMovieState$2$1$1",
        f = "RGTrackingService.kt",
        l = {},
        m = "invokeSuspend"
)
public final class MovieStateUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set by create and invoke on the fresh instance before invokeSuspend runs; read only to pass
    // the scope to NotificationCenter.post.
    public Object coroutineScope;
    public final String key;
    public final Object payload;
    // Together with flag this names the user action: seen with true means marked seen, watchlist
    // with false means taken off the watchlist, and so on. Other UserListKind values still get the
    // write and the notification but change no listing.
    public final UserListKind listState;
    public final boolean flag;

    public MovieStateUpdate(String key, Object payload, UserListKind listState, boolean flag, kotlin.coroutines.Continuation<? super MovieStateUpdate> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.key = key;
        this.payload = payload;
        this.listState = listState;
        this.flag = flag;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension point,
        // so it runs to completion in one call.
        kotlin.ResultKt.throwOnFailure(o);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) coroutineScope;
        MovieItem.Companion companion = MovieItem.Companion;
        String key = this.key;
        MovieItem item = companion.findOrCreate(key, null, null);
        // No item means no write, no notification and no listing change.
        if (item == null) {
            return kotlin.Unit.INSTANCE;
        }

        // The payload must be a Map whose two entries are Boolean; a non-Map payload or a value of
        // another type throws ClassCastException.
        Map<String, Boolean> map = (Map) payload;
        Boolean bool = map.get("watchlist");
        // Both keys must be present: a payload holding only watchlist, say watchlist true, returns
        // here before anything is written.
        if (bool == null) {
            return kotlin.Unit.INSTANCE;
        }
        boolean isWatchlist = bool;

        bool = map.get("seen");
        if (bool == null) {
            return kotlin.Unit.INSTANCE;
        }
        boolean isSeen = bool;

        // The transaction lambda gets only the key and the two booleans and looks the movie up
        // again in its own realm, so the item found above is not used inside it.
        ErrorLogger.transactDefault(
                RealmProvider.instance,
                null,
                new MovieStateRealmUpdate(key, isWatchlist, isSeen),
                1);
        // The notification carries the item's id and goes out after the write is handed to
        // transactDefault and before any listing relay changes.
        NotificationCenter.Companion.getShared().post(scope, NotificationCenter.NotificationType.MEDIA_STATE_DID_CHANGE, item.getId());
        List<MediaTitle> titles;
        MovieListing movieListing;
        // At most one relay loses an entry per branch: the free listing is searched only when the
        // regular one has no value or lacks the id, and only the first matching position is
        // removed.
        if ((listState == UserListKind.seen && flag) || (listState == UserListKind.watchlist && !flag)) {
            // Leaving the watchlist: remove the title from the watchlist listing, else from the free one
            titles = (ArrayList<MediaTitle>) ListingTracker.listings.watchlist.items.getValue();
            Integer index = null;
            if (titles != null) {
                Iterator<MediaTitle> iterator = titles.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    MediaTitle title = iterator.next();
                    // Titles match on id through areEqual, which treats two null ids as equal.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(title.getId(), item.getId())) {
                        index = Integer.valueOf(position);
                        break;
                    }
                    position++;
                }
                if (index != null) {
                    ListRelays.removeAt(ListingTracker.listings.watchlist.items, index.intValue());
                }
            }
            if (index == null) {
                titles = (ArrayList<MediaTitle>) ListingTracker.listings.watchlistFree.items.getValue();
                if (titles != null) {
                    Integer freeIndex = null;
                    Iterator<MediaTitle> iterator = titles.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        MediaTitle title = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(title.getId(), item.getId())) {
                            freeIndex = Integer.valueOf(position);
                            break;
                        }
                        position++;
                    }
                    if (freeIndex != null) {
                        movieListing = ListingTracker.listings.watchlistFree;
                        ListRelays.removeAt(movieListing.items, freeIndex.intValue());
                    }
                }
            }
        } else if ((listState == UserListKind.seen && !flag) || (listState == UserListKind.watchlist && flag)) {
            // Leaving the seen list: remove the title from the seen listing, else from the free one
            titles = (ArrayList<MediaTitle>) ListingTracker.listings.seen.items.getValue();
            // Mirrors the branch above on the seen and seenFree relays, so joining the watchlist
            // also drops the title from whichever seen listing holds it.
            Integer index = null;
            if (titles != null) {
                Iterator<MediaTitle> iterator = titles.iterator();
                int position = 0;
                while (iterator.hasNext()) {
                    MediaTitle title = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(title.getId(), item.getId())) {
                        index = Integer.valueOf(position);
                        break;
                    }
                    position++;
                }
                if (index != null) {
                    ListRelays.removeAt(ListingTracker.listings.seen.items, index.intValue());
                }
            }
            if (index == null) {
                titles = (ArrayList<MediaTitle>) ListingTracker.listings.seenFree.items.getValue();
                if (titles != null) {
                    Integer freeIndex = null;
                    Iterator<MediaTitle> iterator = titles.iterator();
                    int position = 0;
                    while (iterator.hasNext()) {
                        MediaTitle title = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(title.getId(), item.getId())) {
                            freeIndex = Integer.valueOf(position);
                            break;
                        }
                        position++;
                    }
                    if (freeIndex != null) {
                        movieListing = ListingTracker.listings.seenFree;
                        ListRelays.removeAt(movieListing.items, freeIndex.intValue());
                    }
                }
            }
        }

        // Add the title to the seen listing if it is in neither seen listing
        MediaTitle mediaTitle;
        if (listState == UserListKind.seen && flag) {
            // Reached only for seen with flag true, after the removal from the watchlist listings
            // above.
            titles = (ArrayList<MediaTitle>) ListingTracker.listings.seen.items.getValue();
            Integer index = null;
            if (titles != null) {
                Iterator<MediaTitle> iterator = titles.iterator();
                int position = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // -1 marks not found; a match keeps its zero-based position, so index
                        // stays null only when the relay has no value.
                        position = -1;
                        break;
                    }
                    MediaTitle t = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(t.getId(), item.getId())) {
                        break;
                    }
                    position += 1;
                }
                index = Integer.valueOf(position);
            }
            // The title is inserted only if both relays hold a value and neither contains the id;
            // a null value on either relay skips insertion. For example, a seen list of three
            // titles without the id and an empty seenFree list lead to insertion.
            if (index != null && index.intValue() == -1) {
                titles = (ArrayList<MediaTitle>) ListingTracker.listings.seenFree.items.getValue();
                Integer freeIndex = null;
                if (titles != null) {
                    Iterator<MediaTitle> iterator = titles.iterator();
                    int pos = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            pos = -1;
                            break;
                        }
                        MediaTitle t = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(t.getId(), item.getId())) {
                            break;
                        }
                        pos += 1;
                    }
                    freeIndex = Integer.valueOf(pos);
                }
                if (freeIndex != null && freeIndex.intValue() == -1) {
                    mediaTitle = item.getTitle();
                    if (mediaTitle == null) {
                        return kotlin.Unit.INSTANCE;
                    }
                    // A free title goes to seenFree and any other availability to seen, in both
                    // cases at position 0 so it appears first.
                    if (mediaTitle.getAvailability() == StreamingStatus.free) {
                        movieListing = ListingTracker.listings.seenFree;
                        ListRelays.insert(movieListing.items, mediaTitle, 0);
                        // Returning here skips the watchlist block below, which could not match
                        // anyway since listState is seen.
                        return kotlin.Unit.INSTANCE;
                    }
                    movieListing = ListingTracker.listings.seen;
                    ListRelays.insert(movieListing.items, mediaTitle, 0);
                    return kotlin.Unit.INSTANCE;
                }
            }
        }
        // Add the title to the watchlist listing if it is in neither watchlist listing
        if (listState == UserListKind.watchlist && flag) {
            titles = (ArrayList<MediaTitle>) ListingTracker.listings.watchlist.items.getValue();
            Integer index = null;
            if (titles != null) {
                Iterator<MediaTitle> iterator = titles.iterator();
                int position = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        position = -1;
                        break;
                    }
                    MediaTitle t = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(t.getId(), item.getId())) {
                        break;
                    }
                    position += 1;
                }
                index = Integer.valueOf(position);
            }
            // Same two-relay check as for seen, on watchlist and watchlistFree; the title is
            // inserted only when both relays have a value and neither holds the id.
            if (index != null && index.intValue() == -1) {
                titles = (ArrayList<MediaTitle>) ListingTracker.listings.watchlistFree.items.getValue();
                Integer freeIndex = null;
                if (titles != null) {
                    Iterator<MediaTitle> iterator = titles.iterator();
                    int pos = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            pos = -1;
                            break;
                        }
                        MediaTitle t = iterator.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(t.getId(), item.getId())) {
                            break;
                        }
                        pos += 1;
                    }
                    freeIndex = Integer.valueOf(pos);
                }
                if (freeIndex != null && freeIndex.intValue() == -1) {
                    mediaTitle = item.getTitle();
                    // A null title inserts nothing; free titles go to the front of watchlistFree,
                    // others to the front of watchlist.
                    if (mediaTitle != null) {
                        if (mediaTitle.getAvailability() == StreamingStatus.free) {
                            movieListing = ListingTracker.listings.watchlistFree;
                        } else {
                            movieListing = ListingTracker.listings.watchlist;
                        }
                        ListRelays.insert(movieListing.items, mediaTitle, 0);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    // Builds a new instance bound to the given scope object for the coroutine machinery; the
    // receiving instance is not changed.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        MovieStateUpdate movieStateUpdate = new MovieStateUpdate(key, payload, listState, flag, (kotlin.coroutines.Continuation) continuation);
        movieStateUpdate.coroutineScope = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) movieStateUpdate;
    }

    // Each call also builds a fresh instance, binds the scope and runs the body at once with Unit
    // as the resumed result.
    @Override
    public Object invoke(Object o, Object o1) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) o;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o1;
        MovieStateUpdate movieStateUpdate = new MovieStateUpdate(key, payload, listState, flag, continuation);
        movieStateUpdate.coroutineScope = scope;
        return movieStateUpdate.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Realm-side write for the parsed payload. It looks the movie up in the given realm and stores
    // watchlist as favorite and seen as watched, setting both on each run, unlike
    // WatchlistSeenUpdate, which clears one flag.
    public static final class MovieStateRealmUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final String key;
        public final boolean watchlist;
        public final boolean seen;

        public MovieStateRealmUpdate(String key, boolean watchlist, boolean seen) {
            super(1);
            this.key = key;
            this.watchlist = watchlist;
            this.seen = seen;
        }

        @Override
        public Object invoke(Object o) {
            boolean watchlist, seen;
            Realm realm = (Realm) o;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
            MovieItem item = MovieItem.Companion.findOrCreate(key, null, realm);
            // A null lookup result leaves the realm unchanged.
            if (item != null) {
                watchlist = this.watchlist;
                seen = this.seen;
                item.setFavorite(watchlist);
                item.setWatched(seen);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
