package adplacement

import android.os.Parcel
import android.os.Parcelable
import app.browse.BrowseFeed
import app.browse.collection.ListingTracker
import app.content.MediaTitle
import app.deeplink.RGRouter
import app.details.ContentMapper
import app.emptystate.LoadingEmptyStateViewHolder
import app.event.UiEvent
import app.filter.CollectionFilters
import app.filter.PagedCollection
import app.filter2.FilterSource
import app.filter2.FilterViewModel
import app.list.ListItem
import app.ui.CollectionFragment
import app.ui.DiscoverTabFragment
import app.ui.MediaDetailsFragment
import app.ui.WatchNextFragment
import app.ui.holders.CardHolder
import app.ui.holders.PromotedCardHolder
import app.util2.AppUtils
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import realmaccess.RealmProvider
import java.lang.ref.WeakReference

/**
 * A row or page of media from one paged collection (a title's related titles, a browse
 * collection, a homepage row, a Watch Next list...), shown on a given screen. Its items are one
 * poster card per title; its header items are the promoted cards of the collection's ad
 * placements. Loading more asks the collection for its next page. It is parceled as the
 * collection's cacheKey followed by the screen type value.
 */
class MediaRow(@JvmField val collection: PagedCollection, @JvmField val screenType: ScreenType) : RowPresenter {

    private val disposables = CompositeDisposable()
    private var parentProvider: WeakReference<ImpressionContextProvider>? = null

    private val items: Observable<List<ListItem>>
    private val headerItems: Observable<List<ListItem>>

    init {
        val reference = WeakReference(this)
        // An empty list that has loaded shows the collection's empty state instead of cards (ContentMapper's mappers);
        // it is shown once, though the collection marks itself loaded again each time the empty state asks for more.
        val empty = Observable.combineLatest(collection.getItemsState(), collection.isLoading(), collection.hasMoreItems(),
            Function3 { titles: ArrayList<MediaTitle>, loading: Boolean, loaded: Boolean -> ContentMapper.SHOW_EMPTY_STATE.apply(Triple(titles, loading, loaded)) == true })
            .distinctUntilChanged()
        // The cards are built on the main thread: each one follows its title's changes from the thread it is built on.
        items = Observable.combineLatest(collection.getItemsState(), empty, BiFunction { titles: ArrayList<MediaTitle>, isEmpty: Boolean -> titles to isEmpty })
            .observeOn(AndroidSchedulers.mainThread()).map { (titles, isEmpty) ->
                if (isEmpty) listOf(LoadingEmptyStateViewHolder.LoadingEmptyStateItem(collection.isLoading(),
                    Observable.just(ContentMapper.EMPTY_STATE_FOR_COLLECTION.apply(collection) as MediaCollectionItem.EmptyState)))
                else titles.map { title -> CardHolder.Item(cellModel(reference, title), reference.get()) as ListItem }
            }
        headerItems = collection.getAdPlacements().observeOn(AndroidSchedulers.mainThread()).map { creatives ->
            creatives.mapNotNull { creative -> promotedItem(reference, creative) }
        }
    }

    private fun cellModel(reference: WeakReference<MediaRow>, title: MediaTitle): MediaCellModel {
        val model = MediaCellModel(title, reference.get())
        // Each card gets its own weak reference, so a card never holds the row strongly.
        model.parentProvider = reference.get()?.let { WeakReference<ImpressionContextProvider>(it) }
        return model
    }

    /** A promoted card for a creative whose content is stored; null for any other creative. */
    private fun promotedItem(reference: WeakReference<MediaRow>, creative: RGAdPlacementCreative): ListItem? {
        val key = creative.contentKey ?: return null
        val media = RealmProvider.instance.getRealm().where(MediaTitle::class.java)
            .equalTo("_pKey", key.contentType.rawValue + "-" + key.contentId).findFirst() ?: return null
        return PromotedCardHolder.PromotedCardItem(AdPlacementCellModel(media, reference.get(), creative), reference.get())
    }

    /** Loading more fetches the collection's next page. */
    override fun reset() {
        // The collection answers null when it has nothing more to load or a page is on its way.
        collection.getPagingFlow()?.let { disposables.add(it.subscribe({}, { timber.log.Timber.e(it) })) }
    }

    /** "View all" opens the whole collection as a browse page. */
    override fun onViewAllClicked() {
        RGRouter.INSTANCE.dismiss(CollectionFragment.newInstance(collection, MediaRow(collection, ScreenType.browsePage)))
    }

    override fun isLoaded(): Boolean = false

    override fun getItems(): Observable<List<ListItem>> = items

    override fun getHeaderItems(): Observable<List<ListItem>> = headerItems

    override fun getTitle(): Observable<String> = Observable.just(collection.getHeading() ?: "")

    /** Collections with filters get the filter bar; others have none. */
    override fun getBadge(): FilterSource? =
        if (collection is CollectionFilters) FilterViewModel(collection) else null

    /**
     * A ScrollRow is tracked only when the current controller is the discover tab, watch next or
     * media details, as for a person's listing.
     */
    override fun setItemFocused(position: Int, isForward: Boolean) {
        val exploredFrom = when (RGRouter.instance.currentController()) {
            is DiscoverTabFragment -> "discover"
            is WatchNextFragment -> "watch_next"
            is MediaDetailsFragment -> "details"
            else -> return
        }
        with(AppUtils) {
            UiEvent.ScrollRow(collection.getId(), screenType.value, exploredFrom, if (isForward) "forward" else "backward", position)
                .trackMixpanelEvent()
        }
    }

    override fun <T : JsonSerializable> getOwnContextProperties(state: ImpressionEvent, event: Class<T>): MutableMap<String, Any?> =
        mutableMapOf("content_listing" to collection.getId(), "content_listing_type" to screenType.value)

    override fun getParentImpressionContextProvider(): WeakReference<ImpressionContextProvider>? = parentProvider

    override fun setParentImpressionContextProvider(provider: WeakReference<ImpressionContextProvider>?) {
        parentProvider = provider
    }

    override fun <T : JsonSerializable> getContextProperties(state: ImpressionEvent, event: Class<T>): Map<String, Any> =
        ImpressionContextProvider.ImpressionContextProviderKt.mergeContextProperties(this, state, event)

    override fun describeContents(): Int = 0

    /**
     * The write order is cacheKey, then the screen type value. createFromParcel reads the two
     * strings in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(PagedCollection.PagedCollectionHelpers.getCacheKey(collection))
        dest.writeString(screenType.value)
    }

    class MediaRowCreator : Parcelable.Creator<MediaRow> {

        /**
         * The cache key is the collection's class name and its id joined by "-"; the collection
         * is found again among the stored titles, the homepage rows, the browse collections and
         * the Watch Next lists.
         */
        override fun createFromParcel(parcel: Parcel): MediaRow {
            val cacheKey = parcel.readString()!!
            val typeValue = parcel.readString()!!
            val className = cacheKey.substringBefore("-")
            val id = cacheKey.substringAfter("-", "")
            val collection: PagedCollection? = when (className) {
                MediaTitle::class.java.name ->
                    RealmProvider.instance.getRealm().where(MediaTitle::class.java).equalTo("_pKey", id).findFirst()
                else -> {
                    val known: List<PagedCollection> = listOf<PagedCollection>(
                        BrowseFeed.allMedia, BrowseFeed.allMovies, BrowseFeed.allTV, BrowseFeed.addedThisMonth,
                        ListingTracker.instance.allTracked, ListingTracker.instance.watchNext, ListingTracker.instance.comingSoon,
                        ListingTracker.instance.onSourcesToSee, ListingTracker.instance.offSourcesToSee,
                        ListingTracker.instance.onSourcesSeen, ListingTracker.instance.offSourcesSeen
                    ) + (BrowseFeed.selectedListings.value?.values ?: emptyList())
                    known.firstOrNull { PagedCollection.PagedCollectionHelpers.getCacheKey(it) == cacheKey }
                }
            }
            // Restoring throws if the collection or the screen type can't be found, rather than
            // building a partial row.
            return MediaRow(collection!!, ScreenType.values().first { it.value == typeValue })
        }

        override fun newArray(size: Int): Array<MediaRow?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = MediaRowCreator()
    }
}
