/*
 * Represents a "best of" list for one source category and key (a service key or a person key) as a
 * PagedCollection, exposing its titles, ad creatives and loading flags through BehaviorRelays. The
 * constructor derives a cache key and a heading, reading the person's name from Realm when the
 * category needs it. refresh takes raw entry maps, stores movies and shows through an async Realm
 * call while collecting their primary keys, then looks the stored titles up again by those keys
 * and hands them to the items relay. It then sets isLoaded to true and isLoading to false.
 */
package app.browse.collection;

import app.browse.SourceRepository;
import app.catalog.SourceCategory;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.PersonContent;
import app.content.Show;
import app.deeplink.AppEventKeys;
import app.filter.PagedCollection;
import app.filter.RealmCreator;
import app.realm.RealmExtensions;
import app.util2.AppUtils;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import io.realm.Realm;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BestOfItem implements PagedCollection {
    public String cacheKey;
    public final boolean personal;
    public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> creatives;
    public final String key;
    public final SourceCategory kind;
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoaded;
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading;
    public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> items;
    public final String title;

    public BestOfItem(String str, SourceCategory sourceCategory, boolean z) {
        String heading;
        Intrinsics.checkNotNullParameter(sourceCategory, "kind");
        this.key = str;
        this.kind = sourceCategory;
        this.personal = z;
        // The cache key joins the category value and the key, so a category whose value is "v"
        // with key "free" gives "best_of_v_free"; a null key becomes the text "null" through
        // string concatenation.
        this.cacheKey = "best_of_" + sourceCategory.value + '_' + str;
        int iOrdinal = sourceCategory.ordinal();
        // The heading depends on the category's ordinal: ordinal 0 with key "free" gives the fixed
        // free heading, and any other key gives "Best Of " plus the repository's display name for
        // that key.
        if (iOrdinal == 0) {
            if (Intrinsics.areEqual(str, "free")) {
                heading = "Best of What's Free";
            } else {
                SourceRepository sourceRepository = SourceRepository.instance;
                heading = Intrinsics.stringPlus("Best Of ", sourceRepository.displayName(str));
            }
        } else {
            // Only ordinals 0 and 1 are handled; any other category makes the constructor throw
            // NoWhenBranchMatchedException.
            if (iOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // Reads the stored person's text for the heading
            final class PersonHeadingLookup extends Lambda implements Function1 {
                PersonHeadingLookup() {
                    super(1);
                }

                @Override // kotlin.jvm.functions.Function1
                public Object invoke(Object obj) {
                    PersonContent personContent;
                    Realm realm = (Realm) obj;
                    Intrinsics.checkNotNullParameter(realm, "realm");
                    String str2 = key;
                    Intrinsics.checkNotNullParameter(str2, "pKey");
                    RealmCreator.RealmCreatorHelpers realmCreatorHelpers = RealmCreator.RealmCreatorHelpers.INSTANCE;
                    // Finds the PersonContent for the key through findOrCreate with no data
                    // object; a null result makes the lookup return null, which the caller turns
                    // into the fallback heading.
                    personContent = (PersonContent) realmCreatorHelpers.findOrCreate(realmCreatorHelpers, PersonContent.class, PersonContent.Companion, str2, null, false, realm, 16);
                    if (personContent == null) {
                        return null;
                    }
                    return personContent.getName();
                }
            }
            // The name is read inside the constructor and its result is used at once, so building
            // an item for this category waits on the Realm lookup.
            String str2 = (String) RealmProvider.instance.executeOnRealm(new PersonHeadingLookup());
            // "Person" is used when no record exists or the name is null.
            heading = str2 == null ? "Person" : str2;
        }
        this.title = heading;
        // Each relay starts with a value (an empty list or false), so a subscriber receives a
        // state at once, before any refresh.
        this.items = AppEventKeys.emptyEventList();
        this.creatives = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(EmptyList.INSTANCE);
        Boolean bool = Boolean.FALSE;
        this.isLoading = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(bool);
        this.isLoaded = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(bool);
    }

    @Override // app.filter.PagedCollection
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading() {
        return this.isLoading;
    }

    @Override // app.filter.PagedCollection
    public String getHeading() {
        return this.title;
    }

    @Override // app.filter.PagedCollection
    public String getId() {
        return this.cacheKey;
    }

    @Override // app.filter.PagedCollection
    public String getName2() {
        return PagedCollection.PagedCollectionHelpers.getCacheKey(this);
    }

    @Override // app.filter.PagedCollection
    public io.reactivex.Observable<Object> getPagingFlow() {
        return null;
    }

    @Override // app.filter.PagedCollection
    public io.reactivex.Observable<Object> getSource() {
        // The source observable comes from the shared helper's first-page loader, called on this
        // collection.
        return PagedCollection.PagedCollectionHelpers.loadFirstPage(this);
    }

    @Override // app.filter.PagedCollection
    public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasMoreItems() {
        return this.isLoaded;
    }

    /** Writes the given entries to Realm, then publishes the stored titles as items. */
    public final void refresh(final List<? extends Map<String, ? extends Object>> list) {
        // Shared by the two callbacks below: the writer fills it with primary keys and the loaded
        // callback reads it, so the titles come back in the same order as the accepted entries.
        final ArrayList<String> keys = new ArrayList<>();
        final class ItemsLoaded extends Lambda implements Function0 {
            ItemsLoaded() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                // With no stored keys the items relay is left as it is, but the loaded and loading
                // flags are still updated.
                if (keys.size() > 0) {
                    com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> behaviorSubject = BestOfItem.this.items;
                    ArrayList arrayList = new ArrayList();
                    for (String pKey : keys) {
                        Intrinsics.checkNotNullParameter(pKey, "pKey");
                        // An empty key is never looked up and yields no title.
                        final boolean z = pKey.length() == 0;
                        MediaTitle mediaTitleA = null;
                        if (!z) {
                            // The media type is the text before the first "-": a key such as
                            // "m-123" gives "m", and the lookup only runs when
                            // RGMediaContentType.fromValue recognises that prefix.
                            String mediaType = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                            if (RGMediaContentType.Companion.fromValue(mediaType) != null) {
                                Realm realm = RealmProvider.instance.getRealm();
                                // A key with no stored MediaTitle yields null and is skipped, so
                                // the published list can be shorter than the number of keys.
                                mediaTitleA = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
                            }
                        }
                        if (mediaTitleA != null) {
                            arrayList.add(mediaTitleA);
                        }
                    }
                    // All titles found are handed to AppUtils.addAllToList together with the items
                    // relay in a single call.
                    AppUtils.addAllToList(behaviorSubject, arrayList);
                }
                // isLoaded is set to true before isLoading is cleared, so an observer seeing
                // isLoading turn false also finds isLoaded already true.
                isLoaded.accept(Boolean.TRUE);
                isLoading.accept(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        final class ItemsWriter extends Lambda implements Function1 {
            ItemsWriter() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                Realm realm = (Realm) obj;
                Intrinsics.checkNotNullParameter(realm, "realm");
                // An entry whose "content_type" or "id" is missing or not a String is skipped;
                // only "m" (built through MovieItem) and "s" (built through Show) produce a title,
                // and every other type is ignored.
                for (Map map : list) {
                    Object obj0 = map.get("content_type");
                    String str = obj0 instanceof String ? (String) obj0 : null;
                    Object obj1 = map.get("id");
                    String str2 = obj1 instanceof String ? (String) obj1 : null;
                    if (str != null && str2 != null) {
                        MediaTitle mediaTitle = null;
                        if (Intrinsics.areEqual(str, "m")) {
                            MovieItem movieItemA = MovieItem.Companion.fromMap(str2, map, realm);
                            if (movieItemA != null) {
                                mediaTitle = movieItemA.getDetails();
                            }
                        } else if (Intrinsics.areEqual(str, "s")) {
                            Show show = Show.Companion.fromMap(str2, map, realm);
                            if (show != null) {
                                mediaTitle = show.getShowInfo();
                            }
                        }
                        if (mediaTitle != null) {
                            // Only the primary key is kept, since the loaded callback reads the
                            // titles again by key on the provider's realm.
                            keys.add(mediaTitle.getPKey());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The loaded callback is passed first and the writer second; the loaded callback reads the
        // keys the writer collects, so it relies on running after the writer.
        RealmExtensions.executeAsync(RealmProvider.instance, new ItemsLoaded(), new ItemsWriter());
    }

    @Override // app.filter.PagedCollection
    public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> getItemsState() {
        return this.items;
    }

    @Override // app.filter.PagedCollection
    public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> getAdPlacements() {
        return this.creatives;
    }

    @Override // app.filter.PagedCollection
    public void setLimit(int i) {
    }

    @Override // app.filter.PagedCollection
    public String getSubtitle() {
        return this.cacheKey;
    }
}
