/*
 * Presents a SwipeSession as a media collection. Each session change is stored in filterSubject,
 * turned into list items by FilterTransform, and filtered by PresenceFilter. The result is kept in
 * the button replay subject and then deduplicated and mapped by MultiCaseFunction into the items
 * relay. The title is fixed to the session's pKey. Subscriptions go into one composite, which
 * InstanceDisposableBinder's default onCleared reaches through getInstanceCompositeDisposable.
 * Only pKey is parcelled, and the creator looks up or creates the session again from it.
 */
package adplacement

import android.os.Parcel
import android.os.Parcelable
import app.binding.AppUtils
import app.binding.InstanceDisposableBinder
import app.content.SwipeSession
import app.dispatch.MultiCaseFunction
import app.filter.FilterValue
import app.filter.RealmCreator
import app.filter2.FilterSource
import app.list.ListItem
import app.predicate.PresenceFilter
import app.details.FilterTransform
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import java.lang.ref.WeakReference

class SearchPartyListing(val key: SwipeSession) : MediaCollectionItem, InstanceDisposableBinder {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Emits the pKey read at construction once and completes; it does not follow later session
     * changes.
     */
    private val titleSubject: io.reactivex.Observable<String> = io.reactivex.Observable.just(key.pKey)
    private val items = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(emptyList<ListItem>())
    /**
     * Returned by getHeaderItems; it starts as an empty list.
     */
    private val loadedItems = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(emptyList<ListItem>())

    init {
        io.reactivex.Observable.just(key.pKey)
        io.reactivex.Observable.just(true)
        io.reactivex.Observable.just(false)
        val currentMovies = key.observeChanges()
        // Holds only the most recent session snapshot for the mapping step.
        val filterSubject = io.reactivex.subjects.ReplaySubject.createWithSize<SwipeSession>(1)
        // Replays the latest filtered item list to the final stage of the pipeline.
        val button = io.reactivex.subjects.ReplaySubject.createWithSize<List<ListItem>>(1)
        // MultiCaseFunction receives only a weak reference to this listing.
        val reference = WeakReference(this)
        disposables.add(AppUtils.subscribeTo(io.reactivex.internal.operators.observable.ObservableFromPublisher(currentMovies), filterSubject))
        // FilterTransform turns each session into list items, and a list reaches button only if it
        // passes PresenceFilter.
        disposables.add(AppUtils.subscribeTo(io.reactivex.internal.operators.observable.ObservableMap(filterSubject, FilterTransform.INSTANCE as io.reactivex.functions.Function<SwipeSession, List<ListItem>>).filter(PresenceFilter.INSTANCE), button))
        // distinctUntilChanged skips a list equal to the previous one before MultiCaseFunction
        // runs, and the result is pushed into items.
        disposables.add(AppUtils.subscribeOn(io.reactivex.internal.operators.observable.ObservableMap(button.distinctUntilChanged(), MultiCaseFunction(reference, 5) as io.reactivex.functions.Function<List<ListItem>, List<ListItem>>), items))
    }

    override fun reset() {
    }

    /**
     * Clearing is delegated to the binder's default implementation, which works on the composite
     * from getInstanceCompositeDisposable.
     */
    override fun onCleared() = InstanceDisposableBinder.DefaultImpls.onCleared(this)

    override fun getBadge(): FilterSource? {
        return null
    }

    override fun getTitle(): io.reactivex.Observable<String> = titleSubject

    override fun isLoaded(): Boolean = false

    override fun getItems(): io.reactivex.Observable<List<ListItem>> = items

    override fun getHeaderItems(): io.reactivex.Observable<List<ListItem>> = loadedItems

    override fun setItemFocused(position: Int, isForward: Boolean) {
    }

    /**
     * Builds the same filter-derived keys as the person listing, with pKey as the listing id and
     * "search_party" as the type; each filter key is added only when its option has the expected
     * subtype.
     */
    override fun <T : JsonSerializable> getOwnContextProperties(state: ImpressionEvent, event: Class<T>): MutableMap<String, Any?> {
        val ownContext = mutableMapOf<String, Any?>(
            "content_listing" to key.pKey,
            "content_listing_type" to "search_party"
        )
        val filterOptions = key.toFilterOptions()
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

    override fun describeContents() = 0

    /**
     * Only pKey is written; createFromParcel reads back exactly this one string. A null dest
     * writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(key.pKey)
    }

    /**
     * Supplies the composite that holds every subscription made in init.
     */
    override fun getInstanceCompositeDisposable(): io.reactivex.disposables.CompositeDisposable = disposables

    class SearchPartyListingCreator : Parcelable.Creator<SearchPartyListing> {

        override fun createFromParcel(parcel: Parcel): SearchPartyListing {
            val pKey = parcel.readString()!!
            // Throws if the parcel has no key or if getOrCreate returns null for it.
            val session = RealmCreator.getOrCreate(SwipeSession::class.java, SwipeSession.FACTORY, pKey, null, realm = null)!!
            return SearchPartyListing(session)
        }

        override fun newArray(size: Int): Array<SearchPartyListing?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field for the Android Parcelable mechanism.
         */
        @JvmField
        val CREATOR = SearchPartyListingCreator()
    }
}
