/*
 * Keeps a collection's filter selection in a BehaviorRelay map keyed by each filter's key string,
 * and derives what the filter bar reads from it. getVisibleFilters copies the published map,
 * merges getFiltersByKey into it and drops types listed by getSelectedKeys; getFilters2 indexes
 * that visible list. applyFilterChanges copies the map, applies sets and then removals, and
 * publishes the copy through accept. getActiveKeys collects keys from getSelectedKeys,
 * getFiltersByKey and the store. The nested forwarding classes all call CollectionFilterDefaults.
 */
package app.filter;

import app.catalog.CollectionBackground;
import util.AppUtils;
import app.compat.GridViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CollectionFilters {
    /**
     * Built fresh on each call from the current store value, so later changes to the store are not
     * reflected in a list already returned.
     */
    default ArrayList<FilterOption2> getFilters() { return CollectionFilterDefaults.getVisibleFilters(this); }

    /**
     * getValue is null until the first accept; every reader in this file treats null as no
     * filters.
     */
    com.jakewharton.rxrelay2.BehaviorRelay<Map<String, FilterOption2>> getFiltersStore();

    default Map<FilterKey, FilterOption2> getFilters2() { return CollectionFilterDefaults.indexFilters(this); }

    Map<String, FilterOption2> getFiltersByKey();

    /**
     * The default ignores the filters and returns CollectionBackground.DEFAULT.
     */
    default CollectionBackground getLoadState() { return CollectionFilterDefaults.initialState(this); }

    ArrayList<FilterKey> getDefaultKeys();

    /** The keys whose filters a collection keeps off its filter bar: none, unless it says which. */
    default ArrayList<FilterKey> getSelectedKeys() { return new ArrayList<>(); }

    /**
     * Six orders, with relevance first; an implementation can override the list.
     */
    default ArrayList<SortOrder2> getSortOptions() { return CollectionFilterDefaults.defaultSortOptions(this); }

    /**
     * The default offers no source matches at all.
     */
    default ArrayList<SourceMatch> getSourceMatches() { return CollectionFilterDefaults.defaultSourceMatches(this); }

    default void updateFilters(List<? extends FilterOption2> setFilters, List<? extends FilterKey> removeFilters) { CollectionFilterDefaults.applyFilterChanges(this, setFilters, removeFilters); }

    public static final class CollectionFilterDefaults {
        public static ArrayList<SourceMatch> defaultSourceMatches(CollectionFilters collectionFilters) {
            return new ArrayList<>();
        }

        public static ArrayList<SortOrder2> defaultSortOptions(CollectionFilters collectionFilters) {
            return kotlin.collections.CollectionsKt.arrayListOf(new SortOrder2[]{SortOrder2.relevance, SortOrder2.popular, SortOrder2.release, SortOrder2.alphabetical, SortOrder2.rgContentScore, SortOrder2.imdb});
        }

        public static ArrayList<FilterOption2> getVisibleFilters(CollectionFilters collectionFilters) {
            // Snapshot of the published map, null if nothing has been published.
            Map<String, FilterOption2> map = (Map) collectionFilters.getFiltersStore().getValue();
            ArrayList<FilterOption2> visible = null;
            Iterable<FilterOption2> iterable = null;
            if (map != null) {
                // toMutableMap returns a new map, so the merge below never changes the map the
                // relay holds.
                Map<String, FilterOption2> merged = MapsKt.toMutableMap(map);
                // KeepRhsFilter always returns its second argument and is the function passed for
                // the merge.
                GridViewUtils.mergeInto(merged, collectionFilters.getFiltersByKey(), KeepRhsFilter.INSTANCE);
                iterable = merged.values();
            }
            if (iterable != null) {
                ArrayList<FilterOption2> arrayList = new ArrayList<>();
                for (FilterOption2 next : iterable) {
                    // getSelectedKeys is called once per option. For example, with selected keys
                    // [genres], a genres option is dropped and a year option is kept.
                    if (!collectionFilters.getSelectedKeys().contains(next.getType())) {
                        arrayList.add(next);
                    }
                }
                visible = new ArrayList<>(arrayList);
            }
            // A null store gives an empty list, so callers never receive null.
            return visible == null ? new ArrayList<>() : visible;
        }

        /** getVisibleFilters under the name the rows and caches call it by. */
        public static ArrayList<FilterOption2> visibleFilters(CollectionFilters collectionFilters) {
            return getVisibleFilters(collectionFilters);
        }

        /**
         * Both lists must be non-null or checkNotNullParameter throws. Nothing is published when
         * both are empty, or when no map has been published yet, because updated stays null.
         */
        public static void applyFilterChanges(CollectionFilters collectionFilters, List<? extends FilterOption2> setFilters, List<? extends FilterKey> removeFilters) {
            Intrinsics.checkNotNullParameter(setFilters, "setFilters");
            Intrinsics.checkNotNullParameter(removeFilters, "removeFilters");
            if (!setFilters.isEmpty() || !removeFilters.isEmpty()) {
                Map<String, FilterOption2> map = (Map) collectionFilters.getFiltersStore().getValue();
                Map<String, FilterOption2> updated = map != null ? MapsKt.toMutableMap(map) : null;
                if (updated != null) {
                    for (FilterOption2 filterOption2 : setFilters) {
                        // Entries are keyed by the option type's value, so of two options with the
                        // same type the later one in setFilters wins.
                        updated.put(filterOption2.getType().value, filterOption2);
                    }
                    // Removals run after the sets, so a key that is both set and removed in one
                    // call ends up removed.
                    for (FilterKey filterKey : removeFilters) {
                        FilterOption2 removed = updated.get(filterKey.value);
                        // Keys not present are skipped; the entry is removed under its stored
                        // option's type value.
                        if (removed != null) {
                            updated.remove(removed.getType().value);
                        }
                    }
                    // When only removing, skip publishing if nothing was actually removed
                    if (setFilters.isEmpty()) {
                        // The store has not changed yet, so this compares before and after. For
                        // example, with 3 filters, removing an absent key leaves 3 and returns,
                        // while removing a present one gives 2 and publishes.
                        Map<String, FilterOption2> current = (Map) collectionFilters.getFiltersStore().getValue();
                        Integer previousSize = current != null ? Integer.valueOf(current.size()) : null;
                        int size = updated.size();
                        if (previousSize != null && previousSize.intValue() == size) {
                            return;
                        }
                    }
                    // Publishes the new map to relay subscribers; the old map is left untouched.
                    collectionFilters.getFiltersStore().accept(updated);
                }
            }
        }

        /**
         * Appends into the list from getSelectedKeys. The default returns a new list, but an
         * implementation that returns a stored list has that list extended in place.
         */
        public static ArrayList<FilterKey> getActiveKeys(CollectionFilters collectionFilters) {
            Set<String> set;
            Boolean hasGenres;
            Boolean hasTags;
            Boolean hasDecade;
            Boolean hasOverrideSources = null;
            ArrayList<FilterKey> selectedKeys = collectionFilters.getSelectedKeys();
            Iterable<FilterOption2> byKey = collectionFilters.getFiltersByKey().values();
            // Sized from the number of values, using 10 when no size is known.
            ArrayList<FilterKey> keyTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(byKey, 10));
            for (FilterOption2 filterOption2 : byKey) {
                keyTypes.add(filterOption2.getType());
            }
            // Adds the type of each option from getFiltersByKey, in map order.
            selectedKeys.addAll(keyTypes);
            Map<String, FilterOption2> map = (Map) collectionFilters.getFiltersStore().getValue();
            // A null store makes hasGenres null, which fails the TRUE check below just as false
            // does.
            if (map == null || (set = map.keySet()) == null) {
                hasGenres = null;
            } else {
                hasGenres = Boolean.valueOf(set.contains("genres"));
            }
            Boolean present = Boolean.TRUE;
            // areEqual tolerates the null case, so only a present genres key takes this branch.
            if (Intrinsics.areEqual(hasGenres, present)) {
                // Genres and tags are always added as a pair. If getFiltersByKey already held
                // genres, genres now appears twice, because duplicates are not removed.
                selectedKeys.addAll(kotlin.collections.CollectionsKt.listOf(new FilterKey[]{FilterKey.genres, FilterKey.tags}));
            } else {
                Map<String, FilterOption2> map2 = (Map) collectionFilters.getFiltersStore().getValue();
                if (map2 == null || (set = map2.keySet()) == null) {
                    hasTags = null;
                } else {
                    hasTags = Boolean.valueOf(set.contains("tags"));
                }
                // Reached only without genres; a tags key alone still adds both genres and tags.
                if (Intrinsics.areEqual(hasTags, present)) {
                    selectedKeys.addAll(kotlin.collections.CollectionsKt.listOf(new FilterKey[]{FilterKey.genres, FilterKey.tags}));
                }
            }
            // The store is read again for each check, so a value published in between could give
            // mixed results.
            Map<String, FilterOption2> map3 = (Map) collectionFilters.getFiltersStore().getValue();
            if (map3 == null || (set = map3.keySet()) == null) {
                hasDecade = null;
            } else {
                hasDecade = Boolean.valueOf(set.contains("decade"));
            }
            // Matches on the literal "decade", the same string as FilterKey.decade.value.
            if (Intrinsics.areEqual(hasDecade, present)) {
                selectedKeys.add(FilterKey.decade);
            }
            Map<String, FilterOption2> map4 = (Map) collectionFilters.getFiltersStore().getValue();
            if (!(map4 == null || (set = map4.keySet()) == null)) {
                hasOverrideSources = Boolean.valueOf(set.contains("overrideSources"));
            }
            if (Intrinsics.areEqual(hasOverrideSources, present)) {
                // Keys added here and above are appended even if already in the list.
                selectedKeys.add(FilterKey.overrideSources);
            }
            return selectedKeys;
        }

        public static CollectionBackground initialState(CollectionFilters collectionFilters) {
            // Always DEFAULT, whatever the filters hold.
            return CollectionBackground.DEFAULT;
        }

        public static Map<FilterKey, FilterOption2> indexFilters(CollectionFilters collectionFilters) {
            // Indexes the list from getFilters, so filters hidden by getSelectedKeys never appear
            // in this map.
            return AppUtils.associateById(collectionFilters.getFilters());
        }

        /** The name the implementations call getActiveKeys by. */
        public static ArrayList<FilterKey> activeKeys(CollectionFilters collectionFilters) {
            return getActiveKeys(collectionFilters);
        }
    }

    /**
     * The default bodies under the names Kotlin gives them (CollectionFilters.DefaultImpls), as the
     * implementing classes call them.
     */
    public static final class DefaultImpls {
        public static ArrayList<SourceMatch> sourceMatches(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.defaultSourceMatches(collectionFilters);
        }

        public static ArrayList<FilterOption2> visibleFilters(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.getVisibleFilters(collectionFilters);
        }

        public static void applyFilterChanges(CollectionFilters collectionFilters, List<? extends FilterOption2> setFilters, List<? extends FilterKey> removeFilters) {
            CollectionFilterDefaults.applyFilterChanges(collectionFilters, setFilters, removeFilters);
        }

        public static ArrayList<FilterKey> activeKeys(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.getActiveKeys(collectionFilters);
        }

        public static CollectionBackground initialState(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.initialState(collectionFilters);
        }

        public static Map<FilterKey, FilterOption2> indexFilters(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.indexFilters(collectionFilters);
        }
    }

    /** The same default bodies under the other names callers use. */
    public static final class Defaults {
        public static Map<FilterKey, FilterOption2> indexFilters(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.indexFilters(collectionFilters);
        }
    }

    /**
     * Forwards to CollectionFilterDefaults with no logic of its own, like DefaultImpls and
     * Defaults.
     */
    public static final class Helpers {
        public static Map<FilterKey, FilterOption2> indexFilters(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.indexFilters(collectionFilters);
        }

        public static ArrayList<FilterOption2> visibleFilters(CollectionFilters collectionFilters) {
            return CollectionFilterDefaults.getVisibleFilters(collectionFilters);
        }
    }
}
