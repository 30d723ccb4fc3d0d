/*
 * Stores a person's profile and credited titles as a Realm record, and acts as a FilterSource
 * whose pages of credits are fetched and merged in. applyPersonDomain copies a person response
 * onto the record. It resolves each partial title through Show or MovieItem into a shared
 * MediaTitle, putting page content in movieCredits and best-of titles in showCredits.
 * fetchContentIfNeeded asks for the next page of 25, starting after the credits already held. It
 * guards each person with a loading flag and uses the last batch size to tell when nothing is
 * left. The companion object is the factory for empty records, exposed as request and under
 * several Java field names.
 */
package app.content

import app.catalog.ApiVersion
import app.browse.ApiClient
import app.browse.ClearLoadingStateOnError
import app.browse.LoadTitleFromRealm
import app.browse.ResponseSaveRequest
import app.filter.Availability
import app.filter.ContentKind
import app.filter.FilterOption
import app.filter.FilterSource
import app.filter.Keyed
import app.filter.ObjectFactory
import app.filter.RealmCreator
import app.filter.SortOrder
import app.network.body.RequestDataType
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.reactivex.Observable
import app.util2.AppUtils.Companion.putInMap
import app.browse.buildRequest
import realmaccess.RealmProvider
import refresh.Refreshable
import app.browse.execute
import io.reactivex.internal.operators.observable.ObservableCreate

open class PersonContent : RealmObject(), FilterSource<PersonContent, RGPersonDomain>, Refreshable, Keyed {

    /**
     * Stored under the field name _pKey; primaryKey and getId both read and write it.
     */
    @io.realm.annotations.RealmField("_pKey")
    @PrimaryKey var rgId = ""
    override var primaryKey: String
        get() = rgId
        set(value) { rgId = value }
    override fun getId(): String = rgId

    override fun getName2(): String = Keyed.KeyedHelpers.buildCacheKey(this)

    var title: String = ""
    var bio: String = ""
    var imageUrl: String = ""
    var originalTitle: String = ""
    var hasMore: Boolean = false
    var credits: RealmList<Int> = RealmList()
    var showCredits: RealmList<MediaTitle> = RealmList()
    var movieCredits: RealmList<MediaTitle> = RealmList()
    var totalCount: Int? = null

    /** The loaded credits (movieCredits), as the page resets name them. */
    fun getItems(): RealmList<MediaTitle> = movieCredits

    /** The person as it changes, starting with how it is now, for the person rows. */
    fun observeTitle(): io.reactivex.Flowable<PersonContent> = asFlowable()

    /** The name shown for the person (title). */
    val name: String
        get() = title

    /** The role shown under the name (originalTitle). */
    val role: String
        get() = originalTitle

    /** The ids of the person's jobs (credits), which the rows show by their labels. */
    val jobIds: List<Int>
        get() = credits

    /** Whether the person has a photo to load (hasMore). */
    val hasMoreItems: Boolean
        get() = hasMore
    var sortKey: String = ""
    var searchText: String = ""

    /**
     * The filter state is kept in searchText under this name.
     */
    override var filtersJson: String
        get() = searchText
        set(value) { searchText = value }

    override val clazz: Class<PersonContent> = PersonContent::class.java
    override val request: ObjectFactory<PersonContent, RGPersonDomain> = PersonContent

    /**
     * Built anew on each read. Lists the availability, sort, genre, Rg, year and content-kind
     * choices offered for this person's credits.
     */
    override val sources: List<FilterOption>
        get() = listOf(
            FilterOption.AvailabilityOption(listOf(Availability.onServices, Availability.allServices)),
            FilterOption.SortOption(
                listOf(
                    SortOrder.DEFAULT,
                    SortOrder.popular,
                    SortOrder.release,
                    SortOrder.alphabetical,
                    SortOrder.rgContentScore,
                    SortOrder.imdb
                )
            ),
            FilterOption.GenresOption,
            FilterOption.RgOption,
            FilterOption.YearOption,
            FilterOption.ContentKindOption(listOf(ContentKind.both, ContentKind.movie, ContentKind.show))
        )

    companion object : ObjectFactory<PersonContent, RGPersonDomain> {
        // Each call makes an empty, unmanaged record; filling it is left to populate.
        override fun create(): PersonContent = PersonContent()

        // The companion under the names the Java callers pass it to RealmCreator by.
        @JvmField
        val SCHEMA: ObjectFactory<PersonContent, RGPersonDomain> = this

        @JvmField
        val DESCRIPTOR: ObjectFactory<PersonContent, RGPersonDomain> = this

        @JvmField
        val PRIMARY_KEY: ObjectFactory<PersonContent, RGPersonDomain> = this

        @JvmField
        val KEY_FIELD: ObjectFactory<PersonContent, RGPersonDomain> = this

        @JvmField
        val FACTORY: ObjectFactory<PersonContent, RGPersonDomain> = this
    }

    override fun populate(data: RGPersonDomain) {
        applyPersonDomain(data)
    }

    open fun applyPersonDomain(data: RGPersonDomain) {

        // bio and image are always overwritten. Name, slug, original title and seeMore keep their
        // stored values when the response leaves them null.
        bio = data.bio
        imageUrl = data.image
        title = data.name ?: title
        sortKey = data.slug ?: sortKey
        originalTitle = data.originalTitle ?: originalTitle
        hasMore = data.seeMore ?: hasMore

        val total = data.total

        // Keeps the smallest total ids, drops repeats and stores them in descending order.
        // Example: credits 5, 3, 3, 9 with total 3 sort to 3, 3, 5, 9, take 3, 3, 5, dedupe to 3,
        // 5, and are stored as 5, 3.
        total?.let {
            val list = credits.sorted().take(it.toInt()).toSet().reversed()
            credits.clear()
            credits.addAll(list)
        }

        val allContent = data.m_allContent
        // m_allContent wins over content when present, so only one of the two lists is merged.
        if (allContent != null) {
            addContentPartials(allContent)
        } else {
            data.content?.let { addContentPartials(it) }
        }

        val bestOf = data.bestOf

        bestOf?.let {
            var mediaTitle: List<MediaTitle> = bestOf.mapNotNull {
                // Partials of any type other than show or movie resolve to null and are dropped by
                // mapNotNull.
                val titleData: MediaTitle? = when (it.contentType) {
                    RGMediaContentType.show -> Show.findOrCreate(
                        it.id,
                        null,
                        realm
                    )?.showInfo
                    RGMediaContentType.movie -> MovieItem.findOrCreate(
                        it.id,
                        null,
                        realm
                    )?.details
                    else -> null
                }
                titleData?.updateFromPartial(it)
                return@mapNotNull titleData
            }
            // Titles already in movieCredits or showCredits are left out.
            mediaTitle = mediaTitle.filter { !movieCredits.contains(it) && !showCredits.contains(it) }
            showCredits.addAll(mediaTitle)
        }
    }

    /** applyPersonDomain, as the response saver calls it with the person's page. */
    fun updateFrom(data: RGPersonDomain) = applyPersonDomain(data)

    /** A further page of the person's credits (addContentPartials), as the response saver hands it on. */
    fun setRelated(partials: List<RGContentPartial>) = addContentPartials(partials)

    fun addContentPartials(partialDomains: List<RGContentPartial>) {
        // Each partial is resolved to a stored show or movie title, created if new, and refreshed
        // from the partial's fields.
        val mediaTitle: List<MediaTitle> = partialDomains.mapNotNull {
            val titleData: MediaTitle? = when (it.contentType) {
                RGMediaContentType.show -> Show.findOrCreate(
                    it.id,
                    null,
                    realm
                )?.showInfo
                RGMediaContentType.movie -> MovieItem.findOrCreate(
                    it.id,
                    null,
                    realm
                )?.details
                else -> null
            }
            titleData?.updateFromPartial(it)
            return@mapNotNull titleData
        }
        // Show and movie titles alike are appended here. The check is against the list as it stood
        // before this batch, so a title repeated within one batch is appended each time.
        this.movieCredits.addAll(mediaTitle.filter { !movieCredits.contains(it) })
        // Counts the whole received batch, including titles dropped or skipped as already present.
        totalCount = partialDomains.size
    }

    override fun refresh(): Observable<Any> {
        val personId = rgId
        // The chain is published and connected at once, so the work starts even if nobody
        // subscribes. Subscribers share that one run, and the connection is kept in
        // ApiClient.compositeDisposable.
        val call = ObservableCreate<Any>(app.binding.RunnableTask(personId, 9)).flatMap(app.filters.FilterMapper(personId, 2) as io.reactivex.functions.Function<Any, Observable<Any>>, false, Int.MAX_VALUE).publish()
        val disposable = call.connect()
        ApiClient.compositeDisposable.add(disposable)
        return call
    }

    fun fetchContentIfNeeded(refresh: Boolean = false): Observable<Any>? {
        var api: Observable<Any>? = null
        // A batch smaller than the page size means everything is loaded, unless a refresh is forced
        if (totalCount != null && totalCount != 25 && !refresh) {
            return api
        }
        val personId = rgId
        // The person is read back from Realm by id; without a stored record, nothing is requested.
        val person: PersonContent? = RealmProvider.instance.executeOnRealm(LoadTitleFromRealm(personId)) as PersonContent?
        if (person != null) {
            val loading = ApiClient.loadingPeople
            val loadingMap = loading.value
            // The flag is set before the request is built, so a second call made while this
            // request is pending returns null.
            if (loadingMap?.get(personId) != true) {
                loading.putInMap(true, personId)
                // With no credits held, the request asks for the person page itself; later
                // requests add /content. Example: with 50 credits held, the request skips 50,
                // takes 25 and is marked NextPage.
                val path = "content/people/$personId${if (person.movieCredits.isEmpty()) "" else "/content"}"
                api = ApiClient.INSTANCE.execute(
                    ApiClient.INSTANCE.buildRequest(
                        path,
                        mapOf("skip" to person.movieCredits.size, "take" to 25),
                        filters = person.filterOptions.values.toList(),
                        version = ApiVersion.v3
                    ),
                    dataType = if (person.movieCredits.isEmpty()) RequestDataType.Initial else RequestDataType.NextPage,
                    onSuccess = ResponseSaveRequest(personId),
                    onError = ClearLoadingStateOnError(personId)
                )
            }
        }
        // Null means no request was made: everything is already loaded, there is no stored person,
        // or a load is already running.
        return api
    }
}
