/*
 * A process-wide filter store and the roulette's current title, held in static relays behind one
 * singleton that is exposed under three names. Filter changes after the initial empty map are
 * passed to CAST_LOGGER. subject feeds titles into cachedTitle, and titleSubject and
 * collectionsObservable are the same relay as cachedTitle. refresh fetches a new roulette source
 * through ContentRepository, and invalidate puts both relays back to their starting values. The
 * cache reports no preset filters and a fixed set of selectable keys.
 */
package app.browse.collection;

import app.binding.Optional;
import app.browse.ContentRepository;
import app.catalog.LoadState;
import app.content.MediaTitle;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.SortOrder2;
import app.filter.SourceMatch;
import app.cast2.SettingsConsumer;
import app.util.AppUtils;
import refresh.Refreshable;
import kotlin.jvm.internal.Intrinsics;
import ui.settingstab.SettingsActionConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectionsCache implements CollectionFilters, Refreshable {
    public static final CollectionsCache INSTANCE = new CollectionsCache();
    /** The same cache, for callers that name it instance. */
    public static final CollectionsCache instance = INSTANCE;
    /**
     * Holds the cachedFilters subscription made in the static block.
     */
    public static io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public static com.jakewharton.rxrelay2.BehaviorRelay<Optional<MediaTitle>> cachedTitle;
    public static com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> cachedFilters;
    /** The same cache, as the settings' cache clearing names it. */
    public static final CollectionsCache invalidator = INSTANCE;
    /** cachedTitle as an observer: the title the roulette lands on goes into it. */
    public static final io.reactivex.Observer<Optional<MediaTitle>> subject = new io.reactivex.observers.DefaultObserver<Optional<MediaTitle>>() {
        @Override
        public void onNext(Optional<MediaTitle> title) {
            // Each title pushed in replaces the cached one; errors and completion are ignored, so
            // the relay keeps its last title.
            cachedTitle.accept(title);
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    };

    static {
        // Static initialisers run in textual order, so this block runs after subject is created;
        // subject reads cachedTitle only when onNext is called, so cachedTitle being unset at that
        // point does no harm.
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        // An empty Optional means no title has been picked yet.
        Optional obj = new Optional(null);

        cachedTitle = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(obj);

        cachedFilters = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new LinkedHashMap<String, FilterOption2>());

        // skip(1) drops the empty map the relay replays on subscribe, and distinctUntilChanged
        // drops a map equal to the previous one; errors go to LOG_ERROR.
        io.reactivex.disposables.Disposable subscription = cachedFilters
                .skip(1L)
                .distinctUntilChanged()
                .subscribe(SettingsConsumer.CAST_LOGGER,
                        SettingsActionConsumer.LOG_ERROR,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer());

        io.reactivex.disposables.CompositeDisposable compositeDisposable = CollectionsCache.compositeDisposable;
        Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        compositeDisposable.add(subscription);
    }

    /** cachedTitle under the name the roulette lookups publish to (set after the block above). */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Optional<MediaTitle>> titleSubject = cachedTitle;

    /** The roulette's current title (cachedTitle), under the name the roulette screen reads it by. */
    public static final com.jakewharton.rxrelay2.BehaviorRelay<Optional<MediaTitle>> collectionsObservable = cachedTitle;

    @Override
    public Map<String, FilterOption2> getFiltersByKey() {
        // A fresh empty map on each call: the cache has no preset filters.
        return new LinkedHashMap<>();
    }

    @Override
    public ArrayList<SortOrder2> getSortOptions() {
        return CollectionFilters.CollectionFilterDefaults.defaultSortOptions(this);
    }

    @Override
    public Map<FilterKey, FilterOption2> getFilters2() {
        return CollectionFilters.CollectionFilterDefaults.indexFilters(this);
    }

    @Override
    public void updateFilters(List<? extends FilterOption2> list, List<? extends FilterKey> list2) {
        CollectionFilters.CollectionFilterDefaults.applyFilterChanges(this, list, list2);
    }

    @Override
    public com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> getFiltersStore() {
        return cachedFilters;
    }

    @Override
    public ArrayList<FilterKey> getDefaultKeys() {
        return CollectionFilters.CollectionFilterDefaults.activeKeys(this);
    }

    @Override
    public ArrayList<SourceMatch> getSourceMatches() {
        return CollectionFilters.CollectionFilterDefaults.defaultSourceMatches(this);
    }

    @Override
    public ArrayList<FilterOption2> getFilters() {
        return CollectionFilters.CollectionFilterDefaults.visibleFilters(this);
    }

    @Override
    public LoadState getLoadState() {
        CollectionFilters.CollectionFilterDefaults.initialState(this);
        return LoadState.DEFAULT;
    }

    @Override
    public io.reactivex.Observable<Object> fetchRouletteSource() {
        return ContentRepository.instance.fetchRoulette();
    }

    /** Drops the cached title and filters, back to how they start. */
    public void invalidate() {
        cachedTitle.accept(new Optional<>(null));
        // An empty map equals a previous empty map, so invalidating an already-empty store emits
        // nothing past distinctUntilChanged; a non-empty store sends the empty map on to
        // CAST_LOGGER.
        cachedFilters.accept(new LinkedHashMap<String, FilterOption2>());
    }

    /** A refresh loads a new roulette source. */
    @Override
    public io.reactivex.Observable<Object> refresh() {
        return fetchRouletteSource();
    }

    @Override
    public ArrayList<FilterKey> getSelectedKeys() {
        // The same four keys every time, whatever the filter store holds.
        return kotlin.collections.CollectionsKt.arrayListOf(new FilterKey[]{FilterKey.genres, FilterKey.sort, FilterKey.availability, FilterKey.tags});
    }
}
