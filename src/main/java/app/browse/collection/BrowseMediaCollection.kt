/*
 * Models a browse listing of movies and TV as a paged collection whose filter options live in a
 * relay, and derives a cache key and a readable heading from them. Construction merges the given
 * filters into the relay, registers the instance in its own variant cache under that key and
 * observes media state changes. withFilters applies plain filters to the same instance, or returns
 * a cached or new variant when a multi-valued filter is set; parseKey rebuilds a listing from a
 * buildKey string. getPagingFlow asks the feed for pages, and loadFromKeys stores a returned batch
 * in Realm, reloads the stored titles into itemsState and sets the loaded and loading relays,
 * which also decides whether paging continues.
 */
package app.browse.collection

import app.catalog.MediaCategory as MediaCollectionType
import app.catalog.MediaKind
import app.content.MediaTitle
import app.content.MovieItem
import app.content.Show
import app.browse.SourceRepository as CatalogMetadata
import app.browse.BrowseFeed as RGKit
import app.core.RGKit as AppCoroutines
import app.error.ErrorReporter
import app.filter.CollectionFilters
import app.filter.FilterKey
import app.filter.FilterOption2
import app.filter.Keyed
import app.filter.PagedCollection
import app.filter.SourceMatch
import app.filter.toFilterMap
import extensions.mergeWith
import app.notification.NotificationCenter
import app.notification.NotificationCenter.Notification2
import app.notification.NotificationCenter.NotificationType
import app.util.AppUtils
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdData
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind
import io.reactivex.disposables.Disposable
import io.reactivex.internal.util.OpenHashSet
import io.realm.RealmObject
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import realmaccess.RealmProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * The filter relay is the single source for heading, subtitle, id and name2, so all four change
 * whenever the filters change.
 */
class BrowseMediaCollection(
    @JvmField
    var collectionType: MediaCollectionType,
    filters: Map<String, FilterOption2> = mutableMapOf()
) : PagedCollection,
    CollectionFilters,
    NotificationCenter.Observer,
    app.browse.BrowseFilter,
    Keyed {

    /** The Java callers' form of the default-argument constructor: bit 2 of mask means no filters. */
    constructor(collectionType: MediaCollectionType, filters: Map<String, FilterOption2>?, mask: Int) :
        this(collectionType, if ((mask and 2) != 0 || filters == null) mutableMapOf() else filters)

    /**
     * Filter options keyed by the string value of their FilterKey, as withFilters passes them;
     * currentFilters converts the values back to a FilterKey map, and init merges into the
     * starting map in place.
     */
    @JvmField var filtersState = BehaviorRelay.createDefault<Map<String, FilterOption2>>(mutableMapOf())

    /**
     * Titles shown by the collection; loadFromKeys fills it and onNotification refreshes it when
     * one of its titles changes.
     */
    @JvmField val itemsState: BehaviorRelay<ArrayList<MediaTitle>> =
        BehaviorRelay.createDefault(arrayListOf())

    /** The titles loaded so far (itemsState), as the feed's paging reads them. */
    @JvmField val cachedItems: BehaviorRelay<ArrayList<MediaTitle>> = itemsState

    @JvmField var adCreatives: BehaviorRelay<List<RGAdPlacementCreative>> =
        BehaviorRelay.createDefault(emptyList())

    @JvmField val loading = BehaviorRelay.createDefault(false)
    /**
     * Becomes true after loadFromKeys stores a batch; hasMoreItems exposes this relay, and
     * getPagingFlow reads it together with pageSize.
     */
    private val loaded = BehaviorRelay.createDefault(false)

    override fun getFiltersStore() = filtersState

    override fun getItemsState() = itemsState

    override fun getAdPlacements() = adCreatives

    override fun isLoading() = loading

    private fun applyFilterChanges(setFilters: List<FilterOption2>, removeFilters: List<FilterKey>) =
        CollectionFilters.CollectionFilterDefaults.applyFilterChanges(this, setFilters, removeFilters)

    /** The id is the same string as the subtitle (the cache key from buildKey). */
    override fun getId(): String = getSubtitle()

    /**
     * Starts at CACHE_SIZE; setLimit or the size of the last loadFromKeys batch replaces it.
     */
    private var pageSize = CACHE_SIZE

    // Filtered variants of this collection, keyed by their cache key.
    private val cacheInstances = mutableMapOf<String, WeakReference<BrowseMediaCollection>>()

    /**
     * Runs after the fields above are set, which it needs: name2 reads filtersState and the
     * subscription writes to cacheInstances.
     */
    init {
        val existingFilters = this.filtersState.value
        // The starting map is empty, so no keys clash and the result is just the constructor
        // filters.
        existingFilters?.mergeWith(filters) { _, rhs ->
            rhs
        }
        // Re-emits the merged map, or an empty one if the value was null, so subscribers see the
        // constructor filters.
        this.filtersState.accept(existingFilters ?: mutableMapOf())


        // A BehaviorRelay replays its current value on subscribe, so this runs once during
        // construction and registers the instance under its own cache key.
        val subscription: Disposable = this.filtersState.take(1).distinctUntilChanged().subscribe({

            val cacheKey = this.name2

            // An entry already present for the key is left in place.
            if (!cacheInstances.contains(cacheKey)) {
                cacheInstances[cacheKey] = WeakReference(this)
            }

        })
        OpenHashSet<Disposable>(16, 0.75f).add(subscription)


        NotificationCenter.shared.observe(NotificationType.MEDIA_STATE_DID_CHANGE, this)
    }

    companion object {
        private const val CACHE_SIZE = 25

        /**
         * Only multi-valued filter keys enter the key, in sorted order, each as its value, a dash
         * and the option's toKey, joined with underscores. With no such filters, allMovies gives
         * all_movies and addedThisMonth gives added_in_past_45_days; with one, allTV gives
         * all_<value>-<option key>_tv.
         */
        fun buildKey(
            type: MediaCollectionType,
            filters: Map<FilterKey, FilterOption2>
        ): String {
            val keyString = filters.keys.sorted().mapNotNull { key ->
                if (key.isMultiValued) {
                    "${key.value}-${filters[key]?.toKey()}"
                } else {
                    null
                }
            }.joinToString("_")

            val typeIdentifier = when (type) {
                MediaCollectionType.addedThisMonth -> "added_"
                else -> "all_"
            }

            val kindString = when (type) {
                MediaCollectionType.addedThisMonth -> "in_past_45_days"
                MediaCollectionType.allMedia -> "media"
                MediaCollectionType.allMovies -> "movies"
                MediaCollectionType.allTV -> "tv"
            }

            val prefix = "$typeIdentifier$keyString"

            // The extra underscore is added only when filter parts exist, since the prefix already
            // ends in one.
            return if (keyString.isNotEmpty()) {
                "${prefix}_$kindString"
            } else {
                "${prefix}$kindString"
            }
        }

        /**
         * Builds the visible heading from the first genre, the first tag, the decade and the
         * override sources; for allMovies with a genre named Comedy and decade 1990 it gives All
         * Comedy Movies from the 1990s. A genre or tag absent from the loaded metadata is left
         * out.
         */
        @JvmStatic
        fun describe(
            type: MediaCollectionType,
            filters: Map<FilterKey, FilterOption2>
        ): String {
            var describedGenre = ""

            filters[FilterKey.genres]?.let {
                if (it is FilterOption2.GenresOption) {
                    val genreKey = it.genres.firstOrNull()
                    if (genreKey != null) {
                        val genre = CatalogMetadata.genresById.value?.get(genreKey)
                        if (genre != null) {
                            describedGenre = "${genre.name} "
                        }
                    }
                }
            }

            filters[FilterKey.tags]?.let {
                if (it is FilterOption2.TagsOption) {
                    val tagKey = it.tags.firstOrNull()
                    if (tagKey != null) {
                        val tag = CatalogMetadata.contentTagsBySlug.value?.get(tagKey)
                        if (tag != null) {
                            // The genre's trailing space is trimmed before joining, so genre Drama
                            // and tag Indie give Drama & Indie followed by one space.
                            describedGenre = describedGenre.trimEnd() +
                                (if (describedGenre.isEmpty()) "" else " & ") + tag.name + ' '
                        }
                    }
                }
            }

            val decade = filters[FilterKey.decade]?.let {
                if (it is FilterOption2.DecadeOption) {
                    " from the ${it.decade}s"
                } else {
                    ""
                }
            }.orEmpty()

            val sourcesKey = filters[FilterKey.overrideSources]?.let {
                if (it is FilterOption2.OverrideSourcesOption) {
                    " on " + it.sources.joinToString(" & ") { key ->
                        CatalogMetadata.instance.displayName(key)
                    }
                } else {
                    ""
                }
            }.orEmpty()

            val relation = when (type) {
                MediaCollectionType.addedThisMonth -> "Added "
                else -> "All "
            }

            val heading = relation + describedGenre + when (type) {
                MediaCollectionType.addedThisMonth -> "in Past 45 Days"
                MediaCollectionType.allMedia -> "Movies and TV"
                MediaCollectionType.allMovies -> "Movies"
                MediaCollectionType.allTV -> "TV"
            }

            return heading + decade + sourcesKey
        }

        /**
         * Each underscore piece is parsed from its text after the first dash, pieces that do not
         * parse are dropped, and a later option of the same type replaces an earlier one in the
         * map. An unknown prefix or kind gives null.
         */
        fun parseKey(key: String): BrowseMediaCollection? {
            val parts = key.split("_")

            return if (parts.firstOrNull() == "all") {
                val filters = mutableListOf<FilterOption2>()

                // For all keys only the last piece, the kind, is not a filter.
                parts.dropLast(1).forEach {
                    FilterOption2.parse(
                        it.split("-").drop(1).joinToString("-")
                    )?.let { option ->
                        filters.add(option)
                    }
                }

                val typedFilters = filters.map { it.type to it }.toMap()

                val rgListing = when (parts.lastOrNull()) {
                    "media" -> RGKit.allMediaListing
                    "movies" -> RGKit.moviesListing
                    "tv" -> RGKit.tvListing
                    else -> null
                }

                rgListing?.withFilters(typedFilters)
            } else if (parts.firstOrNull() == "added") {
                val filters = mutableListOf<FilterOption2>()

                // The kind in_past_45_days splits into four pieces, so four are dropped.
                parts.dropLast(4).forEach {
                    FilterOption2.parse(
                        it.split("-").drop(1).joinToString("-")
                    )?.let { option ->
                        filters.add(option)
                    }
                }

                val typedFilters = filters.map { it.type to it }.toMap()

                RGKit.recentlyAddedListing.withFilters(typedFilters)
            } else {
                null
            }
        }
    }


    /**
     * Refreshes the items when the changed primary key belongs to one of them or any item is no
     * longer a valid Realm object; a non-string payload or an empty relay is ignored.
     */
    override fun onNotification(notification: Notification2) {
        when (notification.id) {
            NotificationType.MEDIA_STATE_DID_CHANGE -> {
                val key = notification.payload as? String ?: return
                val items = this.itemsState.value ?: return

                items.firstOrNull {
                    !RealmObject.isValid(it) || it.primaryKey == key
                } ?: return

                AppUtils.refresh(this.itemsState)
            }
            else -> {}
        }
    }

    override fun getHeading() = describe(collectionType, currentFilters)
    override fun getSubtitle() = buildKey(collectionType, currentFilters)

    /**
     * The current filters are merged into a copy of the given ones, and on a shared key the clash
     * lambda keeps its first argument. Without a multi-valued key in the argument, including an
     * empty argument, the merged values are applied to this instance and it is returned; otherwise
     * a variant for the merged key is returned.
     */
    fun withFilters(filters: Map<FilterKey, FilterOption2>): BrowseMediaCollection {
        val mutableFilters = filters.toMutableMap()
        mutableFilters.mergeWith(currentFilters) { lhs, _ ->
            lhs
        }

        val result = if (filters.keys.none { it.isMultiValued }) {
            applyFilterChanges(mutableFilters.values.toList(), emptyList())
            this

        } else {
            val key = buildKey(collectionType, mutableFilters)

            // cacheInstances belongs to this instance, so only itself and variants created from it
            // are found; a collected variant gives null and is rebuilt.
            val collection = cacheInstances[key]?.get()

            collection ?: run {

                // The variant's filter map uses the keys' string values, as filtersState expects.
                val newCollection = BrowseMediaCollection(
                    collectionType,
                    mutableFilters.mapKeys { it.key.value }.toMutableMap()
                ).also {
                    cacheInstances[key] = WeakReference(it)
                }

                // Only logs, after ten seconds, that the variant is being released; the coroutine
                // keeps references to it until then, and nothing is launched when
                // AppCoroutines.scope is null.
                AppCoroutines.scope?.launch {
                    delay(10 * 1000L)
                    ErrorReporter.log("Releasing ${newCollection.heading} with ${mutableFilters.keys.map { it.value }.sorted().joinToString(" & ")} as keys from memory.")
                }

                newCollection
            }
        }

        return result
    }

    /** withFilters under the name the details filter links call. */
    override fun withParams(params: Map<FilterKey, FilterOption2>): app.browse.BrowseFilter = withFilters(params)

    /**
     * Rebuilt from the relay's values on every read, and empty when the relay holds no map.
     */
    @get:JvmName("currentFilters")
    val currentFilters: Map<FilterKey, FilterOption2>
        get() = filtersState.value?.values?.toFilterMap().orEmpty()

    override fun getLoadState(): MediaKind
        = when (collectionType) {
            MediaCollectionType.allMedia,
            MediaCollectionType.addedThisMonth -> MediaKind.both
            MediaCollectionType.allMovies -> MediaKind.movie
            MediaCollectionType.allTV -> MediaKind.show
        }

    /**
     * Is the loaded relay itself, so it turns true once loadFromKeys has stored a batch.
     */
    val hasMoreItems: BehaviorRelay<Boolean>
        get() = loaded

    /** PagedCollection's form of hasMoreItems. */
    override fun hasMoreItems(): BehaviorRelay<Boolean> = loaded

    override fun getDefaultKeys(): ArrayList<FilterKey>
        = ArrayList()

    override fun getName2(): String = getSubtitle()

    /** The listing's name as its heading shows it, for the click events. */
    fun getName(): String = getHeading()

    val contentKind: RGCollectionContentKind
        get() = when (collectionType) {
            MediaCollectionType.allMovies -> RGCollectionContentKind.movie
            MediaCollectionType.allTV -> RGCollectionContentKind.show
            else -> RGCollectionContentKind.both
        }

    /**
     * Availability on sources is always a default; a content kind from contentKind is added for
     * every type except addedThisMonth.
     */
    override fun getFiltersByKey(): Map<String, FilterOption2> {
            val defaults = mutableMapOf<String, FilterOption2>(
                "availability" to FilterOption2.AvailabilityOption(SourceMatch.onSources)
            )
            if (collectionType != MediaCollectionType.addedThisMonth) {
                defaults["contentKind"] = FilterOption2.ContentKindOption(contentKind)
            }
            return defaults
        }

    /**
     * Returns null, ending paging, once loaded is true and pageSize differs from CACHE_SIZE: a
     * batch of 12 titles sets pageSize to 12 so the next call stops, while a batch of exactly 25
     * keeps paging. Each request asks for CACHE_SIZE items from the listing matching the
     * collection type, with the filters from getFilters applied.
     */
    override fun getPagingFlow(): Observable<Any>? {
            if (pageSize != CACHE_SIZE && loaded.value == true) {
                return null
            }
            val filters = getFilters().toFilterMap()
            return when (collectionType) {
                MediaCollectionType.allMovies -> RGKit.INSTANCE.fetchListing(
                    RGKit.moviesListing.withFilters(filters),
                    CACHE_SIZE,
                    mapOf()
                )
                MediaCollectionType.allTV -> RGKit.INSTANCE.fetchListing(
                    RGKit.tvListing.withFilters(filters),
                    CACHE_SIZE,
                    mapOf()
                )
                MediaCollectionType.addedThisMonth -> RGKit.INSTANCE.fetchListing(
                    RGKit.recentlyAddedListing.withFilters(filters),
                    CACHE_SIZE,
                    mapOf("availabilitykind" to "new")
                )
                MediaCollectionType.allMedia -> RGKit.INSTANCE.fetchListing(
                    RGKit.allMediaListing.withFilters(filters),
                    CACHE_SIZE,
                    mapOf()
                )
            }
        }


    /**
     * A value other than CACHE_SIZE makes getPagingFlow stop once loaded is true.
     */
    override fun setLimit(i: Int) {
        pageSize = i
    }

    /** updateAdCreatives, as the listing's request handlers call it. */
    fun applyAds(metadata: RGListingMetadata?) = updateAdCreatives(metadata)

    /**
     * A missing metadata, ad data or placements list yields an empty list.
     */
    fun updateAdCreatives(metadata: RGListingMetadata?) {
        val creatives = metadata?.adData?.placements?.map { it.creative }
        adCreatives.accept(creatives ?: emptyList())
    }


    /**
     * The trailing block writes each map to Realm and collects primary keys, and the first block
     * reads those keys, so it relies on running after the write. Only content types m and s with a
     * string id are stored; other maps, and maps fromMap rejects, are skipped.
     */
    fun loadFromKeys(keys: List<Map<String, Any?>>) {
        val currentQueryItems = ArrayList<String>()

        RealmProvider.transaction({
            // With no keys collected the items stay as they were, but loaded and loading still
            // change.
            if (currentQueryItems.size > 0) {

                // Look up the stored titles by their primary keys.

                val mediaItems = currentQueryItems.mapNotNull { pKey ->
                    if (pKey.isNotEmpty()) {
                        // A key is looked up only if its text before the first dash is a known
                        // content type raw value; titles not found are dropped.
                        if (RGMediaContentType.fromRawValue(pKey.split("-").first()) != null) {
                            RealmProvider.defaultRealm().where(MediaTitle::class.java).equalTo("_pKey", pKey).findFirst()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                // Passes the titles found, in key order, to AppUtils.updateAll for the items
                // relay.
                AppUtils.updateAll(this.itemsState, mediaItems)
            }

            this.loaded.accept(true)
            this.loading.accept(false)

        }) { realm ->
            for (item in keys) {
                val contentType = item["content_type"] as? String ?: continue

                val title = if (contentType == "m") {
                    val key = item["id"] as? String ?: continue
                    (MovieItem.fromMap(key, item as Map<String, Any>, realm) ?: continue).details
                } else if (contentType == "s") {
                    val key = item["id"] as? String ?: continue
                    (Show.fromMap(key, item, realm) ?: continue).showInfo
                } else {
                    continue
                }

                // A null details or showInfo throws at the !!.
                currentQueryItems.add(title!!.primaryKey)
            }

            // An empty batch sets pageSize to 0, so getPagingFlow returns null afterwards.
            pageSize = currentQueryItems.size
        }
    }
}

/**
 * Short form of getType, used by parseKey to key the parsed options.
 */
private val FilterOption2.type: FilterKey
    get() = getType()

/** The ad placements of the listing's ad data. */
private val RGAdData.placements: List<RGAdPlacementMultiCreative>?
    get() = creatives

/** Merges into the map in place: the filters state holds a mutable map. */
private fun <K, V> Map<K, V>.mergeWith(other: Map<out K, V>, clash: (V, V) -> V) {
    (this as MutableMap<K, V>).mergeWith(other, clash)
}
