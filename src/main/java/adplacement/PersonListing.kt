/*
 * Presents a person's content as a media collection row. Each change from person.observeChanges()
 * is stored in personRelay, mapped through MediaListMapper and then ListingItemsMapper, and pushed
 * into the items relay that getItems returns. getTitle derives its text from the same personRelay,
 * and getOwnContextProperties turns the person's filter options into impression properties. All
 * subscriptions sit in one CompositeDisposable, which is disposed in onCleared. For parcelling,
 * the class writes the person's cache key and the screen type value, and PersonListingCreator
 * rebuilds the listing by splitting that key into a class name and a content key.
 */
package adplacement

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import app.binding.AppUtils
import app.browse.BrowseFeed
import app.browse.collection.BrowseMediaCollection
import app.browse.collection.CollectionRow
import app.browse.collection.ListingTracker
import app.browse.collection.MovieListing
import app.browse.collection.TrackedTvListModel
import app.content.MediaTitle
import app.content.PersonContent
import app.db.Database
import app.deeplink.RGRouter
import app.event.ClickRemoteButtonFunction
import app.event.ClickRemoteControlSetting
import app.event.UiEvent
import app.filter.FilterValue
import app.filter.RealmCreator
import app.filter2.FilterSource
import app.filter2.FilterValueMapper
import app.filter2.FilterViewModel2
import app.filter2.ListingItemsMapper
import app.filter2.MediaListMapper
import app.list.ListItem
import app.transform.TransformMapper
import app.ui.DiscoverTabFragment
import app.ui.MediaDetailsFragment
import app.ui.WatchNextFragment
import app.util2.Tracking
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import java.lang.ref.WeakReference

class PersonListing(private val person: PersonContent, private val listingType: ScreenType) : ViewModel(), MediaCollectionItem {

    /**
     * Starts with an empty list, so a subscriber to getItems gets a value at once, before the
     * person data has arrived.
     */
    private val items = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(emptyList<ListItem>())
    /**
     * Returned by getHeaderItems; as a ReplaySubject of size 1 it hands a late subscriber only the
     * most recent list.
     */
    private val itemsRelay = io.reactivex.subjects.ReplaySubject.createWithSize<List<ListItem>>(1)
    /**
     * Caches the latest PersonContent snapshot, so the item pipeline and every getTitle subscriber
     * read the same, most recent person.
     */
    private val personRelay = io.reactivex.subjects.ReplaySubject.createWithSize<PersonContent>(1)
    /**
     * Owns every subscription made in init; disposing it in onCleared stops the person streams
     * from feeding this view model.
     */
    private val subscriptions = io.reactivex.disposables.CompositeDisposable()

    init {
        // The mapper gets only a weak reference, so the running pipeline does not by itself keep
        // this view model reachable.
        val reference = WeakReference(this)
        // Groups the two pipelines so they are added to subscriptions, and later disposed, as one
        // unit.
        val disposable = io.reactivex.disposables.CompositeDisposable()
        // Bridges the person's change Publisher into an Observable and forwards each emission into
        // personRelay.
        disposable.add(AppUtils.subscribeTo(io.reactivex.internal.operators.observable.ObservableFromPublisher(person.observeChanges()), personRelay))
        // TransformMapper is the equality check for distinctUntilChanged, so a person update that
        // maps to an equal media list does not rebuild the items.
        val mediaItems = io.reactivex.internal.operators.observable.ObservableMap(personRelay, MediaListMapper.INSTANCE).distinctUntilChanged(TransformMapper.INSTANCE)
        // startWith comes after observeOn, so the initial empty list is emitted on the subscribing
        // thread, while mapped lists are delivered on the main thread.
        disposable.add(AppUtils.subscribeWeakTarget(io.reactivex.internal.operators.observable.ObservableMap(mediaItems, ListingItemsMapper(reference, 1)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).startWith(emptyList<ListItem>()), items))
        subscriptions.add(disposable)
    }

    override fun onCleared() {
        // Disposing the subscriptions before calling super ends the pipelines while this object is
        // still intact.
        subscriptions.dispose()
        super.onCleared()
    }

    override fun reset() {
        // Results do not come back through this call; fetched data reaches items through the
        // observeChanges pipeline set up in init.
        person.fetchContentIfNeeded()
    }

    /**
     * Builds a new FilterViewModel2 over the same person on every call.
     */
    override fun getBadge(): FilterSource = FilterViewModel2(person)

    override fun isLoaded(): Boolean = false

    override fun getItems(): io.reactivex.Observable<List<ListItem>> = items

    override fun getHeaderItems(): io.reactivex.Observable<List<ListItem>> = itemsRelay

    override fun getTitle(): io.reactivex.Observable<String> {
        // The title is deduplicated so repeated person updates do not re-emit the same text, and
        // it starts as "" until the first person value has been mapped.
        return personRelay.map(FilterValueMapper.hasRatingFlag as io.reactivex.functions.Function<PersonContent, String>).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).startWith("")
    }

    /**
     * Only the three controller types below produce a scroll event; with any other current
     * controller nothing is tracked.
     */
    override fun setItemFocused(position: Int, isForward: Boolean) {
        val currentController = RGRouter.instance.currentController()
        var scrollRow: UiEvent.ScrollRow? = null
        val scrollDirection = if (isForward) ClickRemoteButtonFunction.forward else ClickRemoteButtonFunction.backward

        if (currentController is DiscoverTabFragment) {
            val contextSource: String = person.rgId
            val exploredFrom = ClickRemoteControlSetting.discover
            scrollRow = UiEvent.ScrollRow(contextSource, "person", exploredFrom, scrollDirection, position)
        } else if (currentController is WatchNextFragment) {
            val contextSource: String = person.rgId
            val exploredFrom = ClickRemoteControlSetting.watchNext
            scrollRow = UiEvent.ScrollRow(contextSource,  "person", exploredFrom, scrollDirection, position)
        } else if (currentController is MediaDetailsFragment) {
            val contextSource: String = person.rgId
            val exploredFrom = ClickRemoteControlSetting.details
            scrollRow = UiEvent.ScrollRow(contextSource, "person", exploredFrom, scrollDirection, position)
        }
        scrollRow?.let {
            Tracking.trackMixpanelEvent(it)
        }
    }

    override fun describeContents(): Int  = 0

    /**
     * Always adds the listing id and the type "person"; each filter key is added only when the
     * option is present with the expected FilterValue subtype. For example, an "imdb" ImdbFilter
     * with start 6 and end 9 adds content_filter_imdb_start = 6 and content_filter_imdb_end = 9.
     */
    override fun <T : JsonSerializable> getOwnContextProperties(state: ImpressionEvent, event: Class<T>): MutableMap<String, Any?> {
        val ownContext = mutableMapOf<String, Any?>("content_listing" to person.rgId, "content_listing_type" to "person")

        val filterOptions = person.toFilterOptions()
        val sort = filterOptions["sort"]
        if (sort is FilterValue.SortFilter) {
            ownContext["content_filter_sorting"] = sort.sort.trackingValue()
        }
        val contentKind = filterOptions["contentKind"]
        if (contentKind is FilterValue.ContentKindFilter) {
            ownContext["content_filter_content"] = contentKind.kind.trackingValue()
        }
        val availability = filterOptions["availability"]
        if (availability is FilterValue.AvailabilityFilter) {
            ownContext["content_filter_availability"] = availability.availability.trackingName()
        }
        val overrideSources = filterOptions["overrideSources"]
        if (overrideSources is FilterValue.OverrideSourcesFilter) {
            ownContext["content_filter_sources"] = overrideSources.sources
        }
        val imdb = filterOptions["imdb"]
        if (imdb is FilterValue.ImdbFilter) {
            ownContext["content_filter_imdb_start"] = imdb.start
            ownContext["content_filter_imdb_end"] = imdb.end
        }
        val rg = filterOptions["rg"]
        if (rg is FilterValue.RgFilter) {
            ownContext["content_filter_rg_start"] = rg.start
            ownContext["content_filter_rg_end"] = rg.end
        }
        val year = filterOptions["year"]
        if (year is FilterValue.YearFilter) {
            ownContext["content_filter_release_start"] = year.start
            ownContext["content_filter_release_end"] = year.end
        }

        return ownContext
    }

    override fun getParentImpressionContextProvider(): WeakReference<ImpressionContextProvider>? = null

    /**
     * The write order must match the read order in createFromParcel: cache key first, then type
     * value. A null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(person.cacheKey)
        dest?.writeString(listingType.value)
    }

    class PersonListingCreator : Parcelable.Creator<PersonListing> {

        override fun createFromParcel(parcel: Parcel): PersonListing {
            // Either read throws if the parcel holds a null string.
            val cacheKey = parcel.readString()!!
            val typeValue = parcel.readString()!!
            // The cache key is the content class name and the content key joined by "-"
            val person: PersonContent? = if (cacheKey.isNotEmpty()) {
                // The key is split on every "-" and everything after the first part is rejoined,
                // so hyphens inside the content key survive. For example, "X-a-b" gives class name
                // "X" and content key "a-b".
                val parts = ArrayList(cacheKey.split("-"))
                val className = parts.firstOrNull()
                if (className != null) {
                    val contentKey = parts.drop(1).joinToString("-")
                    // This guard lets only a key whose class part equals PersonContent's class
                    // name reach the when, so of its branches the PersonContent one is the only
                    // one that applies.
                    if (PersonContent::class.java.name == className) {
                        val content: Any? = when (className) {
                            MediaTitle::class.java.name -> {
                                if (contentKey.isNotEmpty()) {
                                    val contentType = contentKey.split("-").first()
                                    if (RGMediaContentType.fromValue(contentType) != null) {
                                        val realm = Database.realm()
                                        realm.where(MediaTitle::class.java).equalTo("_pKey", contentKey).findFirst()
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }
                            // Looks up or creates the PersonContent for the content key with
                            // PersonContent.FACTORY, passing no realm.
                            PersonContent::class.java.name -> RealmCreator.getOrCreate(PersonContent::class.java, PersonContent.FACTORY, contentKey, null, realm = null)
                            BrowseMediaCollection::class.java.name -> BrowseFeed.collections.value?.get(contentKey)
                            CollectionRow::class.java.name -> CollectionRow.fromKey(contentKey)
                            TrackedTvListModel::class.java.name -> when (contentKey) {
                                "all_tracked_tv" -> ListingTracker.lists.allTrackedTv
                                "watch_next_episodes" -> ListingTracker.lists.watchNextEpisodes
                                "coming_soon_episodes" -> ListingTracker.lists.comingSoonEpisodes
                                else -> null
                            }
                            MovieListing::class.java.name -> when (contentKey) {
                                "on_sources_seen_movies" -> ListingTracker.lists.onSourcesSeenMovies
                                "off_sources_seen_movies" -> ListingTracker.lists.offSourcesSeenMovies
                                "on_sources_to_see_movies" -> ListingTracker.lists.onSourcesToSeeMovies
                                "off_sources_to_see_movies" -> ListingTracker.lists.offSourcesToSeeMovies
                                else -> null
                            }
                            else -> null
                        }
                        content as PersonContent?
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            // Matches the parcelled string against each ScreenType value; an unknown value gives
            // null here.
            val listingType = ScreenType.values().firstOrNull { it.value == typeValue }
            // Throws a NullPointerException if the person or the screen type could not be resolved
            // from the parcel.
            return PersonListing(person!!, listingType!!)
        }

        override fun newArray(size: Int): Array<PersonListing?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR = PersonListingCreator()
    }
}
