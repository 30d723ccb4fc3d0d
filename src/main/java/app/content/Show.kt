/*
 * Keeps a show as a Realm record keyed "show-<id>" and updates it from server maps. The
 * companion's findOrCreate derives that key from an id, with or without a content-type prefix. If
 * no show has the key, it builds one with its MediaTitle and ContentScores inside a transaction,
 * applies updateFromMap, inserts it and reads it back. updateFromMap copies counters and dates,
 * rebuilds the season list, picks the next episode and sets each episode's watched and available
 * flags. The read helpers count episodes, parse the returning date, stream per-season availability
 * and episode lists as Realm changes arrive, and make value snapshots with toItem.
 */
package app.content

import app.catalog.AvailabilityType
import app.catalog.ProviderPackages
import app.filter.ImageSource
import app.filter.ItemSource
import app.util.AppUtils
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.content_ShowRealmProxyInterface
import realmaccess.RealmProvider
import app.view2.TextSizer
import app.browse2.FilterMapper
import app.details.ContentMapper
import java.text.SimpleDateFormat
import java.util.Date

open class Show : RealmObject(), ImageSource, ItemSource, content_ShowRealmProxyInterface {

    /**
     * Holds "show-<id>", built by findOrCreate, and is the same key its MediaTitle and
     * ContentScores rows use.
     */
    @io.realm.annotations.PrimaryKey
    @JvmField var _pKey: String? = null
    @JvmField var media: MediaTitle? = null
    @JvmField var seasons: RealmList<Season>? = null
    @JvmField var nextEpisode: Episode? = null
    @JvmField var episodeId: String? = null
    @JvmField var unwatchedCount: Int = 0
    @JvmField var hasNew: Boolean = false
    @JvmField var completed: Boolean = false
    @JvmField var returningOn: String? = null

    /**
     * Gives a new object empty values in place of nulls, so O3()!! and G3()!! do not throw on a
     * show that was never filled.
     */
    init {
        a("")
        A1(RealmList())
        E3("")
        s4("")
    }

    /**
     * Returns sortKey values: every episode of seasons before showNumber, plus the matching
     * episodes of season showNumber itself; later seasons are skipped. For example, with (2, 3) it
     * returns all of season 1 and the qualifying episodes numbered 1 to 3 in season 2. Throws if
     * seasons is null.
     */
    fun collectEpisodeValues(showNumber: Int, episodeNumber: Int): List<Double> {
        val values = ArrayList<Double>()
        for (season in O3()!!) {
            if (season.sequenceNumber <= showNumber) {
                for (episode in season.episodes) {
                    // in the given season, only episodes up to the given one that are not yet released count
                    if (season.sequenceNumber >= showNumber &&
                        (season.sequenceNumber != showNumber || episode.number > episodeNumber || episode.isItemReleased())
                    ) {
                        continue
                    }
                    values.add(episode.sortKey)
                }
            }
        }
        return values
    }

    /**
     * Builds one stream per season whose key has a known content-type prefix and whose MediaTitle
     * exists, and combines them. Seasons without such a title add no stream.
     */
    fun seasonAvailability(): io.reactivex.Observable<ArrayList<SeasonAvailability>> {
        val observables = ArrayList<io.reactivex.internal.operators.observable.ObservableMap<*, *>>()
        for (season in O3()!!) {
            val number = season.sequenceNumber
            val seasonKey = season.pKey
            // An unmanaged season has no realm, so the lookup falls back to the provider's shared
            // realm.
            var seasonRealm: Realm? = season.getRealm()
            var seasonMedia: MediaTitle? = null
            // only keys starting with a known content type refer to a media entry
            if (seasonKey.length != 0) {
                val prefix = seasonKey.split("-").first()
                if (RGMediaContentType.fromRawValue(prefix) != null) {
                    if (seasonRealm == null) {
                        seasonRealm = RealmProvider.instance.realm
                    }
                    seasonMedia = seasonRealm!!.where(MediaTitle::class.java).equalTo("_pKey", seasonKey).findFirst()
                }
            }
            val changes = seasonMedia?.asFlowable<MediaTitle>()
            // The sources are copied into a new ArrayList, and distinctUntilChanged compares these
            // copies by their elements, so a title change that leaves the sources equal emits
            // nothing.
            val mapped = if (changes == null) null else io.reactivex.internal.operators.flowable.FlowableMap(changes, io.reactivex.functions.Function { media: MediaTitle -> ArrayList(media.getSources()) }).distinctUntilChanged()
            var observable: io.reactivex.internal.operators.observable.ObservableMap<*, *>? = null
            if (mapped != null) {
                val source = io.reactivex.internal.operators.observable.ObservableFromPublisher(mapped)
                // Each stream is mapped together with its own season number, so the combiner can
                // tell the seasons apart.
                val mapper = FilterMapper(number, 4)
                observable = io.reactivex.internal.operators.observable.ObservableMap(source, mapper)
            }
            if (observable != null) {
                observables.add(observable)
            }
        }
        // combineLatest emits only after every season stream has emitted once, then again on each
        // change. With no streams it completes without emitting.
        return io.reactivex.Observable.combineLatest(observables, ContentMapper.SEASON_AVAILABILITIES) as io.reactivex.Observable<ArrayList<SeasonAvailability>>
    }

    /**
     * Sums, over all seasons, the episodes whose isItemReleased is true. Throws if seasons is
     * null.
     */
    fun countAvailableEpisodes(): Int =
        O3()!!.map { season -> season.episodes.filter { it.isItemReleased() }.size }.sum()

    /** The unseen episodes: isItemReleased reads an episode's seen state. */
    fun countUnavailableEpisodes(): Int {
        // With no seasons loaded it falls back to the stored unwatched count; otherwise it counts
        // the episodes whose isItemReleased is false.
        return if (O3()!!.size <= 0) {
            Y4()
        } else {
            O3()!!.map { season -> season.episodes.filter { !it.isItemReleased() }.size }.sum()
        }
    }

    /**
     * Requires a MediaTitle; with none, the !! throws.
     */
    open fun isMediaWatched(): Boolean = getMediaItem()!!.isWatched()

    /**
     * A null returningOn throws here, before the try; an empty one returns null.
     */
    fun parseReturningDate(): Date? {
        if (G3()!!.length == 0) {
            return null
        }
        var date: Date? = null
        try {
            // The formats are tried in order: a numeric offset such as +0000, then no zone, then
            // an ISO offset with a colon. The first non-null result wins, and any exception yields
            // null.
            var parsed = TextSizer.parseDateOrNull(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"), G3())
            if (parsed == null) {
                parsed = TextSizer.parseDateOrNull(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), G3())
                if (parsed == null) {
                    parsed = TextSizer.parseDateOrNull(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), G3())
                }
            }
            date = parsed
        } catch (e: Exception) {
            // an unparseable date yields null
        }
        return date
    }

    open fun isMediaTracked(): Boolean = getMediaItem()!!.isTracked()

    /**
     * Keys missing from the map keep the current value. Only values of the expected Kotlin type
     * are taken, so a count that arrives as a Long or Double leaves unwatchedCount unchanged. On a
     * managed show the caller must be inside a write transaction, as Realm requires for any
     * change.
     */
    fun updateFromMap(map: Map<String, Any?>) {
        d()?.updateFromMap(map)

        // The later key wins: if both "unwatched_count" and "unwatched" are present, "unwatched"
        // is kept. The three date keys below work the same way, so "known_returning_date" takes
        // precedence.
        p3((map["unwatched_count"] as? Int) ?: Y4())
        p3((map["unwatched"] as? Int) ?: Y4())
        C3((map["has_new"] as? Boolean) ?: C4())
        s4((map["returning_on"] as? String) ?: G3())
        s4((map["coming_on"] as? String) ?: G3())
        s4((map["known_returning_date"] as? String) ?: G3())
        // If "completed_on" is present, completed becomes true for a string value and false for
        // null or a non-string. If the key is absent, the flag keeps its value.
        U1(if (map.containsKey("completed_on")) (map["completed_on"] as? String) != null else z4())

        // Entries without a string "id" are dropped, so the new season list keeps the map's order
        // minus those entries.
        val seasonsData = map["seasons"] as? List<Map<String, Any?>>
        if (seasonsData != null) {
            val seasonInstances = seasonsData.mapNotNull { mapData ->
                (mapData["id"] as? String)?.let { id ->
                    Season.findOrCreate(id, null, getRealm())
                }
            }
            seasonInstances.forEach { season ->
                season.showId = getItemSummary()
            }
            // Replaces the list's contents in place rather than assigning a new list, so the same
            // RealmList stays attached to the record.
            O3()!!.clear()
            O3()!!.addAll(seasonInstances)

            // Second pass: each season is looked up again by id and given its own map. This
            // happens after the list is replaced, so season updates run against the new
            // membership.
            seasonsData.forEach { seasonMapData ->
                (seasonMapData["id"] as? String)?.let { seasonId ->
                    Season.findOrCreate(seasonId, null, getRealm())?.updateFromMap(seasonMapData)
                }
            }
        }

        // The "episode" entry wins when it has a string id and findOrCreate returns an episode.
        // Only then is "recommended_episode" skipped.
        if (ProviderPackages.isProviderSettingEnabled()) {
            var handledEpisode = false
            (map["episode"] as? Map<String, Any?>)?.let { episodeData ->
                val modifiedEpisodeData = episodeData.toMutableMap()
                // The copy gets show_id added, so the caller's map is not modified.
                modifiedEpisodeData["show_id"] = getItemSummary()
                (modifiedEpisodeData["id"] as? String)?.let { id ->
                    Episode.findOrCreate(id, modifiedEpisodeData, getRealm())?.let { ep ->
                        ep.showId = getItemSummary()
                        a2(ep)
                        updateEpisodeId(id)
                        handledEpisode = true
                    }
                }
            }

            // This fallback takes only the recommended id and creates the episode without data.
            if (!handledEpisode) {
                (map["recommended_episode"] as? Map<String, Any?>)?.let { recEpisodeData ->
                    (recEpisodeData["episode_id"] as? String)?.let { id ->
                        Episode.findOrCreate(id, null, getRealm())?.let { ep ->
                            ep.showId = getItemSummary()
                            a2(ep)
                            updateEpisodeId(id)
                        }
                    }
                }
            }
        } else {
            // With the provider setting off, any previous next episode and its id are cleared.
            a2(null)
            E3("")
        }

        (map["episodes"] as? Map<String, Any?>)?.let { episodesMapData ->
            for ((episodeKey, episodeValue) in episodesMapData.entries) {
                // The map's keys are episode ids. A value that is not a map, or an id that
                // findOrCreate cannot resolve, is skipped rather than failing the loop.
                val episodeUpdateData = (episodeValue as? Map<String, Any?>)?.toMutableMap() ?: continue
                episodeUpdateData["show_id"] = getItemSummary()
                val episode = Episode.findOrCreate(episodeKey, null, getRealm()) ?: continue
                episode.updateFromMap(episodeUpdateData)
                // Requires the episode to have an item; otherwise the !! throws.
                episode.item!!.setLoaded(true)
            }
            // Seasons are refreshed here, before the availability pass below sets its flags.
            O3()!!.forEach { season ->
                season.refreshWatchedStatus()
            }

            // Because let is inline, this return leaves updateFromMap itself, which is harmless
            // since nothing follows.
            val availabilityData = map["episode_availability"] as? Map<String, Any?> ?: return
            // The cast is unchecked: a value that is not a List throws, while a missing key gives
            // null and skips the whole pass.
            val freeOnSources = availabilityData["free_on_sources"] as List<String>?
            val availableElsewhere = availabilityData["available_elsewhere"] as List<String>?

            if (freeOnSources != null && availableElsewhere != null) {
                val stringFreeOnSources = freeOnSources.toSet()
                val stringAvailableElsewhere = availableElsewhere.toSet()

                // split the episodes by where they can be watched
                val freeNowWatched = stringFreeOnSources.intersect(stringAvailableElsewhere)
                // Example: free {a,b}, elsewhere {b,c}, episode keys {a,b,c,d}. Then b is in both
                // sets, a is free only, c is elsewhere only and d is in neither.
                val freeNowUnwatched = stringFreeOnSources.subtract(freeNowWatched).toSet()
                val unfreeNowWatched = stringAvailableElsewhere.subtract(freeNowWatched).toSet()
                // Only ids from the "episodes" map land here. Ids that appear only in the two
                // lists are still handled by the sets above, and findOrCreate may create them.
                val unfreeNowUnwatched = episodesMapData.keys.toSet().subtract(stringFreeOnSources).subtract(stringAvailableElsewhere).toSet()

                // Presence in free_on_sources sets available, and presence in available_elsewhere
                // sets watched; each of the four sets gets one combination of the two flags.
                freeNowWatched.forEach { id ->
                    Episode.findOrCreate(id, null, getRealm())?.apply {
                        watched = true
                        available = true
                    }
                }
                freeNowUnwatched.forEach { id ->
                    Episode.findOrCreate(id, null, getRealm())?.apply {
                        watched = false
                        available = true
                    }
                }
                unfreeNowWatched.forEach { id ->
                    Episode.findOrCreate(id, null, getRealm())?.apply {
                        watched = true
                        available = false
                    }
                }
                unfreeNowUnwatched.forEach { id ->
                    Episode.findOrCreate(id, null, getRealm())?.apply {
                        watched = false
                        available = false
                    }
                }
            }
        }
    }

    /**
     * Requires a MediaTitle; with none, the !! throws.
     */
    open fun setMediaFollowed(followed: Boolean) {
        getMediaItem()!!.setTracking(followed)
    }

    fun A1(value: RealmList<Season>?) {
        seasons = value
    }

    override fun B1(): String? = episodeId

    override fun C3(value: Boolean) {
        hasNew = value
    }

    override fun C4(): Boolean = hasNew

    override fun E3(value: String?) {
        episodeId = value
    }

    override fun G3(): String? = returningOn

    override fun L4(): Episode? = nextEpisode

    fun getMediaItem(): MediaTitle? = d()

    override fun getItem(): MediaTitle? = d()

    override fun getContentId(): String = ItemSource.ItemFields.getItemName(this)

    val showInfo: MediaTitle?
        get() = d()

    fun getItemSummary(): String = ItemSource.ItemFields.getItemSummary(this)

    override fun O3(): RealmList<Season>? = seasons

    override fun U1(value: Boolean) {
        completed = value
    }

    override fun Y4(): Int = unwatchedCount

    override fun a(value: String?) {
        _pKey = value
    }

    fun a2(value: Episode?) {
        nextEpisode = value
    }

    override fun b(): String? = _pKey

    override fun d(): MediaTitle? = media

    fun f(value: MediaTitle?) {
        media = value
    }

    override fun p3(value: Int) {
        unwatchedCount = value
    }

    /**
     * Sets only the id; nextEpisode is left as it is.
     */
    fun updateEpisodeId(id: String) {
        E3(id)
    }

    // ---- The show under the names its Java callers use.

    /** The show's key ("show-<id>"), which its title shares; empty before one is set. */
    fun getKey(): String = _pKey ?: ""

    /** Tracked: the tracking flag of the show's title. */
    fun isAvailableOnline(): Boolean = getMediaItem()?.isTracking() == true

    /** Tracked, as the tracking updates and the seen episodes set it. */
    fun isFinished(): Boolean = getMediaItem()?.isTracking() == true

    /**
     * Without a MediaTitle this does nothing, and isFinished then reads false.
     */
    fun setFinished(value: Boolean) {
        getMediaItem()?.setTracking(value)
    }

    /** The episode to watch next. */
    fun setLinkedEpisode(value: Episode?) {
        a2(value)
    }

    /** The id of the episode to watch next. */
    fun setLinkedEpisodeId(value: String?) {
        E3(value)
    }

    /** The number of episodes not seen yet. */
    fun getUnseenEpisodeCount(): Int = unwatchedCount

    /** The date the show returns, or null (parseReturningDate). */
    fun parseReturningOn(): Date? = parseReturningDate()

    /** Per season, where it can be watched (seasonAvailability). */
    fun getSeasonAvailability(): io.reactivex.Observable<ArrayList<SeasonAvailability>> = seasonAvailability()

    /** The show's title, from its title data. */
    fun getTitle(): String? = getMediaItem()?.getTitle()

    /**
     * Always show, whatever the key's prefix.
     */
    fun getContentTypeEnum(): RGMediaContentType = RGMediaContentType.show

    /** The show's key (getKey), as the realm records name it. */
    fun getPrimaryKey(): String = getKey()

    /**
     * Null when there is no MediaTitle.
     */
    fun getExternalId(): String? = getMediaItem()?.getExternalId()

    /**
     * False when there is no MediaTitle, as with isSeen below.
     */
    fun isInWatchlist(): Boolean = getMediaItem()?.isInWatchlist() == true

    fun isSeen(): Boolean = getMediaItem()?.isSeen() == true

    /** The show as it changes, starting with how it is now. */
    fun observeData(): io.reactivex.Flowable<Show> = asFlowable()

    /**
     * Emits the same stream as observeData.
     */
    fun observeChanges(): io.reactivex.Flowable<Show> = asFlowable()

    /** The full show data from a list response (updateFromMap), as the similar-titles loader applies it. */
    fun applyData(data: Map<String, Any?>) {
        updateFromMap(data)
    }

    fun getSeasons(): RealmList<Season>? = seasons

    fun getNextEpisode(): Episode? = nextEpisode

    /** The show's tracking record: its title data while the user tracks it, else null. */
    fun getTracking(): MediaTitle? = getMediaItem()?.takeIf { it.isTracked() }

    fun setNextEpisode(value: Episode?) {
        a2(value)
    }

    fun getUnwatchedCount(): Int = unwatchedCount

    /** The show's id, as its rows name it (ItemSource's id). */
    fun getId(): String = ItemSource.ItemFields.getId(this)

    fun getMedia(): MediaTitle? = d()

    /** The show's title record, which holds the user's data (watchlist, seen, tracking). */
    fun getUserData(): MediaTitle? = d()

    fun getHasNew(): Boolean = hasNew

    /** The episode to watch next, if any. */
    fun getEpisode(): Episode? = nextEpisode

    /** The release date of the episode to watch next, or null. */
    fun getNextEpisodeDate(): Date? = nextEpisode?.getItem()?.getReleaseDate()

    /** Out already: its release date is not in the future. */
    fun isReleased(): Boolean = getMediaItem()?.getReleaseDate()?.after(Date()) != true

    /** Being watched: tracked and not every episode seen. */
    fun isInProgress(): Boolean = getMediaItem()?.isTracked() == true && !completed

    /** Every episode of every season, in season order, again each time the show changes. */
    fun observeEpisodes(): io.reactivex.Observable<List<Episode>> =
        asFlowable<Show>().map { show -> show.seasons.orEmpty().flatMap { it.episodes } }.toObservable()

    /**
     * Writes only the stored count; countUnavailableEpisodes ignores it once seasons are loaded.
     */
    fun setUnwatchedCount(value: Int) {
        p3(value)
    }

    override fun s4(value: String?) {
        returningOn = value
    }

    override fun z4(): Boolean = completed

    /** The companion's type as Java callers name it. */
    interface Factory {
        /**
         * The default for data applies to Kotlin callers of this interface; the override in the
         * companion inherits it.
         */
        fun findOrCreate(rgId: String, data: Map<String, Any?>? = null, realm: Realm?): Show?
    }

    /**
     * All nine alias methods below pass their arguments unchanged to findOrCreate.
     */
    companion object : Factory {

        // The names callers use for findOrCreate.
        fun find(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun findById(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun findByKey(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun getShowByKey(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun createOrUpdate(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun fromMap(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun fromKey(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun create(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        fun fetchShow(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? = findOrCreate(rgId, data, realm)

        /**
         * Returns null for an empty id or for an id whose prefix is a known type other than show.
         * Otherwise it returns the managed show, creating it first if needed.
         */
        override fun findOrCreate(rgId: String, data: Map<String, Any?>?, realm: Realm?): Show? {
            var id = rgId
            if (rgId.length == 0) {
                return null
            }
            // Only the text before the first "-" is checked; an id with no known prefix is used
            // whole.
            val type = RGMediaContentType.fromRawValue(rgId.split("-").firstOrNull() ?: "")
            if (type != null) {
                if (type != RGMediaContentType.show) {
                    return null
                }
                // strip the content type prefix
                val parts = ArrayList(rgId.split("-"))
                parts.removeAt(0)
                // Only the first part is removed, so "show-a-b" gives the id "a-b".
                id = parts.joinToString("-")
            }
            // Both "show-42" and "42" lead to the key "show-42".
            val pKey = "show-$id"
            val targetRealm = realm ?: RealmProvider.instance.realm
            // The realm passed in takes precedence; the provider's realm is used only when none is
            // given.
            val existing = targetRealm.where(Show::class.java).equalTo("_pKey", pKey).findFirst()
            if (existing == null) {
                AppUtils.runInTransaction(targetRealm) {
                    val created = Show()
                    created.a(pKey)
                    // An existing MediaTitle under the same key is reused, and its rgId, type and
                    // tagline are overwritten.
                    var media = targetRealm.where(MediaTitle::class.java).equalTo("_pKey", pKey).findFirst()
                    if (media == null) {
                        media = MediaTitle()
                        media.setPrimaryKey(pKey)
                    }
                    media.setRgId(rgId)
                    val showType = RGMediaContentType.show
                    media.setContentType(showType)
                    // Stores the type's raw value, "/" and the id exactly as passed, prefix
                    // included.
                    media.setTagline(showType.rawValue + "/" + rgId)
                    var details: ContentScores? = null
                    if (pKey.length != 0) {
                        details = targetRealm.where(ContentScores::class.java).equalTo("_pKey", pKey).findFirst()
                        if (details == null) {
                            // The ContentScores row is read again by the same key after
                            // SaveContentBlock runs.
                            AppUtils.runInTransaction(targetRealm, SaveContentBlock(pKey, null, targetRealm))
                            targetRealm.checkIfValid()
                            val query = RealmQuery(targetRealm, ContentScores::class.java)
                            query.equalTo("_pKey", pKey)
                            details = query.findFirst()
                        }
                    }
                    media.setDetails(details)
                    created.f(media)
                    // Data goes onto the unmanaged object before insert, so the inserted record
                    // already carries it.
                    if (data != null) {
                        created.updateFromMap(data)
                    }
                    targetRealm.insert(created)
                }
                targetRealm.checkIfValid()
                // insert does not return a managed object, so the new show is read back by key.
                val query = RealmQuery(targetRealm, Show::class.java)
                query.equalTo("_pKey", pKey)
                return query.findFirst()
            }
            // An existing show is updated in place and returned with the same identity.
            if (data != null) {
                existing.updateFromMap(data)
            }
            return existing
        }
    }

    /**
     * One availability entry, holding a source, its availability types and the season numbers that
     * have it.
     */
    data class SeasonAvailability(
        @JvmField
        val source: String,
        @JvmField
        val availabilityTypes: ArrayList<AvailabilityType>,
        @JvmField
        val seasonNumbers: ArrayList<Int>
    )
    {
        // The same lists under the names the season mappers read.
        @JvmField
        val accessTypes: ArrayList<AvailabilityType> = availabilityTypes
        /**
         * These fields are the very same list objects as the constructor values. Being declared in
         * the body, they are left out of the generated equals, hashCode and toString.
         */
        @JvmField
        val seasons: ArrayList<Int> = seasonNumbers
    }

    /**
     * A value copy of the show's tracking state, as the details rows show it. The live object
     * changes in place, so streams compare these copies to tell whether anything changed.
     */
    fun toItem(): Item = Item(
        _pKey,
        seasons?.size ?: 0,
        nextEpisode?.getId(),
        episodeId,
        unwatchedCount,
        hasNew,
        completed,
        returningOn
    )

    /**
     * Plain data class whose equals compares all eight fields, so two snapshots are equal only
     * when every one matches. It stores the season count and next-episode id rather than Realm
     * objects.
     */
    data class Item(
        @JvmField val id: String?,
        @JvmField val seasonCount: Int,
        @JvmField val nextEpisode: String?,
        @JvmField val episodeId: String?,
        @JvmField val unwatchedCount: Int,
        @JvmField val hasNew: Boolean,
        @JvmField val completed: Boolean,
        @JvmField val returningOn: String?
    )
}
