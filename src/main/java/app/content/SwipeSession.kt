/*
 * Persists one swipe session in Realm: its filter query, the deck of titles to swipe, the ids
 * already swiped, and its matches. refresh syncs the session through SwipeSessionSubscription and
 * then loads the first deck page through FilterFunction. loadPage fetches further pages of 25 from
 * the filtered browse endpoint, guarded by a per-session flag in SwipeRequest.selectionState.
 * addMediaData appends a page of raw title maps to mediaList, records the page size in totalCount,
 * and forces another page when too few new titles are unseen. populate rebuilds items from a
 * session domain's matches.
 */
package app.content

import app.browse.ClearLoadingStateOnFailure
import app.browse.FetchAndParseResponse
import app.browse.ListingByKeyQuery
import app.browse.SwipeRequest
import app.filter.ContentKind
import app.filter.FilterOption
import app.filter.FilterSource
import app.filter.ObjectFactory
import app.filter.RealmCreator
import app.filter.SortOrder
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import realmaccess.RealmProvider
import refresh.Refreshable
import app.util2.AppUtils.Companion.putInMap
import app.browse.SwipeSessionSubscription
import app.browse.getResult
import app.browse.requestWithoutBody
import app.catalog.SingleVariant
import app.details.FilterFunction

open class SwipeSession : RealmObject(), FilterSource<SwipeSession, RGSwipeSessionDomain>, Refreshable {

    @PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    var pKey: String = ""

    override var primaryKey: String
        get() = pKey
        set(value) {
            pKey = value
        }

    /**
     * Backs filtersJson; a null query reads back as an empty string.
     */
    var query: String? = ""

    var mediaList = RealmList<MediaTitle>()

    /**
     * Size of the last page given to addMediaData, not a grand total. It is null before the first
     * page. loadPage treats any value other than 25 as the end of results.
     */
    var totalCount: Int? = null

    var seenIds = RealmList<String?>()

    var items = RealmList<SwipeItem>()

    // ---- The session under the names the swipe screens use.

    /** The session's id (its key). */
    fun getSessionId(): String = pKey

    /** The ids of the titles already swiped in the session (seenIds), which the deck leaves out. */
    fun getSessionResults(): RealmList<String?> = seenIds

    /** The titles to swipe (mediaList). */
    fun getMediaResults(): RealmList<MediaTitle> = mediaList

    /** The matches (items), as the filter mappers count them. */
    fun getItemList(): RealmList<SwipeItem> = items

    /** The swipe screens' name for loadPage: asks for the next page of titles (force as given). */
    fun setWaiting(waiting: Boolean) {
        // The Observable loadPage returns is dropped here.
        loadPage(waiting)
    }

    override val sources: List<FilterOption> get() {
        return listOf(
            FilterOption.GenresOption,
            FilterOption.SortOption(
                listOf(
                    SortOrder.popular,
                    SortOrder.release,
                    SortOrder.alphabetical,
                    SortOrder.rgContentScore,
                    SortOrder.imdb
                )
            ),
            FilterOption.OverrideSourcesOption,
            FilterOption.ImdbOption,
            FilterOption.YearOption,
            FilterOption.ContentKindOption(
                listOf(
                    ContentKind.both,
                    ContentKind.movie,
                    ContentKind.show
                )
            )
        )
    }

    override var filtersJson: String
        get() = query ?: ""

        set(newQuery) {
        this.query = newQuery
    }

    /**
     * Other content types are skipped by continue. For a show or movie, the title is found or
     * created and refreshed from the match's partial content when there is one. Its primary key
     * then forms the match key.
     */
    override fun populate(swipeSessionDomain: RGSwipeSessionDomain) {
        val result = ArrayList<SwipeItem>()
        val domainResults = (swipeSessionDomain as RGSwipeSessionDomain).matches
        for (displayIdDto in domainResults) {
            val parentPkey = when (displayIdDto.contentType) {
                RGMediaContentType.show ->
                    Show.findOrCreate(
                        displayIdDto.id,
                        null,
                        realm
                    )?.showInfo?.let { show ->
                        displayIdDto.toContentPartial()
                            ?.let {
                                show.updateFromPartial(it)
                                show.primaryKey
                            }
                            ?: show.primaryKey
                    }

                RGMediaContentType.movie ->
                    MovieItem.findOrCreate(
                        displayIdDto.id,
                        null,
                        realm
                    )?.details?.let { movie ->
                        displayIdDto.toContentPartial()?.let {
                            movie.updateFromPartial(it)
                            movie.primaryKey
                        } ?: movie.primaryKey
                    }

                else -> continue
            }

            // Example: session key "abc" and title key "t1" give "abc-t1".
            val uniqueKey = "${this.pKey}-${parentPkey}"

            (RealmCreator.getOrCreate(
                SwipeItem::class.java,
                SwipeItem.Companion,
                uniqueKey,
                displayIdDto,
                realm
            ) as SwipeItem?)?.let {
                result.add(it)
            }
        }

        // The argument is the list itself, so this empties items. The matches are then replaced
        // wholesale by this domain's matches, in domain order.
        this.items.removeAll(items)
        this.items.addAll(result)
    }

    @Ignore
    override val clazz: Class<SwipeSession> = SwipeSession::class.java

    @Ignore
    override val request: ObjectFactory<SwipeSession, RGSwipeSessionDomain> = Companion

    fun loadPage(force: Boolean): io.reactivex.Observable<Any>? {
        // Example: totalCount null means no page has arrived yet, so the load goes ahead. A value
        // of 25 means the last page was full, so more may exist. A value of 10 returns null unless
        // force is true.
        if (totalCount != null && !force && totalCount != 25) return null

        val res = SwipeRequest.instance
        // Reads the stored session by key through RealmProvider. When none is found, the whole
        // call returns null.
        return (RealmProvider.instance.executeOnRealm(ListingByKeyQuery(pKey)) as SwipeSession?)?.let { handler ->

            // only one page request per session at a time, unless forced: addMediaData tops up
            // while its own page is still marked
            val state = SwipeRequest.selectionState
            // An unforced call returns null while this session's flag is set. The flag is set
            // before the request, and ClearLoadingStateOnFailure gets the same key as the error
            // listener.
            if (state.value?.get(pKey) == true && !force) return@let null
            state.putInMap(true, pKey)

            // skip continues where the deck ends. Example: with 50 titles already loaded, the
            // request asks for skip 50, take 25.
            val params = mapOf(
                "skip" to handler.mediaList.size,
                "take" to 25 //pageSize set here
            )

            val url = res.getResult(
                "content/browse/filtered",
                params,
                include = handler.filterOptions.values.toList(),
                type = SingleVariant.v3
            )

            res.requestWithoutBody(
                url,
                converter = FetchAndParseResponse(pKey, url),
                errorListener = ClearLoadingStateOnFailure(pKey)
            )
        }
    }

    /**
     * publish plus connect starts the sync at once, whether or not anyone subscribes. The
     * connection is kept in SwipeRequest.compositeDisposable. Subscribers to the returned hot
     * Observable miss anything emitted before they subscribe.
     */
    override fun refresh(): io.reactivex.Observable<Any> {
        val key = pKey
        val call = io.reactivex.internal.operators.observable.ObservableCreate<Any>(SwipeSessionSubscription(SwipeRequest.instance, key, true))
            // then the first page of the deck, which the sync has emptied (FilterFunction's page load)
            .flatMap(FilterFunction(key, 4) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>)
            .publish()
        SwipeRequest.compositeDisposable.add(call.connect())
        return call
    }

    /** The factory type Java callers name the companion by. */
    interface SwipeSessionFactory : ObjectFactory<SwipeSession, RGSwipeSessionDomain>

    companion object : SwipeSessionFactory {
        override fun create(): SwipeSession {
            return SwipeSession()
        }

        // The companion under the names the Java callers pass it to RealmCreator by.
        @JvmField
        val defaultFactory: SwipeSessionFactory = this

        @JvmField
        val FACTORY: SwipeSessionFactory = this

        @JvmField
        val DEFAULT_FACTORY: SwipeSessionFactory = this

        @JvmField
        val DESCRIPTOR: SwipeSessionFactory = this

        @JvmField
        val PRIMARY_KEY: SwipeSessionFactory = this
    }

    /**
     * Each map needs String values under "content_type" and "id". "m" makes a movie and "s" makes
     * a show. Other types, missing keys, and null lookups are skipped.
     */
    fun addMediaData(mediaData: List<Map<String, Any?>>) {
        val added = ArrayList<MediaTitle>()

        for (map in mediaData) {
            val contentType = map["content_type"] as? String
            val id = map["id"] as? String
            if (contentType != null && id != null) {
                val title = when (contentType) {
                    "m" ->
                        MovieItem.findOrCreate(id, map as Map<String, Any>, realm)?.details
                    "s" ->
                        Show.findOrCreate(id, map, realm)?.showInfo
                    else -> continue
                } ?: continue
                added.add(title)
            }
        }

        mediaList.addAll(added)
        // Counts every map received, including skipped ones. A full page of 25 therefore keeps
        // totalCount at 25 even if some entries were dropped.
        totalCount = mediaData.size

        // ask for another page when too few of the new titles are still unseen
        val newItems = added.map { it.primaryKey }
        // Example: 25 new titles of which 15 are already in seenIds leave 10 unseen. Since 10 is
        // below 12, another page is requested.
        val needMoreResults =
            newItems.filter { !this.seenIds.contains(it) }.size < 12

        if (needMoreResults && totalCount == 25) {
            // Forced so that it bypasses both the totalCount check and the loading flag, which may
            // still be set for the page just received.
            loadPage(true)
        }
    }

}
