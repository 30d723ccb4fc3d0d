/*
 * Backs a filter screen with a Realm-backed filter model. The init block streams every change of
 * the model into a one-slot replay subject, and `all` and `isFiltered` derive the option list and
 * the "any filter set" flag from that subject. buildOptions arranges the available filter options
 * into ordered sections. createOption turns one option into a UI option whose callbacks return
 * Option.Changes. applyFilters merges such changes into the model's filter map and writes the
 * result back. The model subscription lives until onCleared disposes it.
 */
package app.filter2

import androidx.lifecycle.ViewModel
import app.browse.collection.SourceSettings
import app.catalog.CollectionBackground
import app.details.ContentMapper
import app.details.FilterMapper
import app.filter.Availability
import app.filter.ContentKind
import app.filter.FilterSource as FilterModel
import app.filter.FilterOption
import app.filter.FilterValue
import app.filter.QueryParam
import app.onboarding.Mapper
import app.rx.subscribeTo
import app.rx.withSchedulers
import app.store.GenreStore
import app.ui.YearFilterMapper
import app.deeplink.MappingFunction
import com.brisavo.reelgood.R
import io.realm.RealmObject
import java.lang.ref.WeakReference
import java.util.Calendar

open class FilterViewModel2<T : FilterModel<T, Populated>, Populated>(
        val realmObject: FilterModel<T, Populated>
) : ViewModel(), FilterSource {
    @JvmField
    val selfRef = WeakReference(this)
    /**
     * Replays at most the last event, so a subscriber that arrives late still receives the most
     * recent one.
     */
    @JvmField
    val events: io.reactivex.subjects.ReplaySubject<Unit> = io.reactivex.subjects.ReplaySubject.createWithSize(1)

    // FilterSource is a Java interface: its getters are implemented as functions.
    override fun getEvents(): io.reactivex.subjects.ReplaySubject<Unit> = events

    /**
     * Each call builds a new chain from the `all` getter, so the caller owns its own subscription.
     */
    override fun getFilters(): io.reactivex.Observable<List<Option>> = all

    /**
     * The filtered flag exposed to FilterSource comes from isFiltered, so it follows the same
     * distinct-filtered projection of the model.
     */
    override fun isEnabled(): io.reactivex.Observable<Boolean> = isFiltered
    /**
     * Holds only the newest model emitted by the realm object, and each new subscriber receives it
     * at once; `all` and `isFiltered` both read from here.
     */
    @JvmField
    val filters: io.reactivex.subjects.ReplaySubject<T> = io.reactivex.subjects.ReplaySubject.createWithSize(1)

    /** filters under the name the swipe filters read it by. */
    @JvmField
    val selectionState: io.reactivex.subjects.ReplaySubject<T> = filters

    /**
     * Kept so onCleared can stop the realm change stream; it stays null only after clearing.
     */
    private var changesDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * The cast to RealmObject throws ClassCastException if the model passed in is not a Realm
     * object. Each realm emission is mapped through Mappers.asModel before it reaches the filters
     * subject.
     */
    init {
        // Streams the realm object's changes into the filters subject
        val changes = io.reactivex.internal.operators.observable.ObservableMap(io.reactivex.internal.operators.observable.ObservableFromPublisher((realmObject as RealmObject).asFlowable<RealmObject>()), Mappers.asModel)
        val disposable = changes
                .withSchedulers()
                .subscribeTo(filters)
        io.reactivex.internal.util.OpenHashSet<Any>(16, 0.75f).add(disposable)
        changesDisposable = disposable
    }

    /**
     * Disposes the realm subscription before the ViewModel is torn down, then nulls the field so a
     * second call does nothing.
     */
    override fun onCleared() {
        changesDisposable?.dispose()
        changesDisposable = null
        super.onCleared()
    }

    /**
     * Sections come out in a fixed order however `available` is ordered: genres, availability,
     * sort, override sources, then one group for imdb, rg, year and content kind. For example,
     * keys [sort, year, genres] give [Single(Genres), Single(the sort option), Group([the year
     * option])]. The genres and override-sources sections use the shared FilterOption constants,
     * while availability and sort reuse the first matching entry from `available`. Missing keys
     * add no section, so an empty list yields an empty result.
     */
    open fun buildOptions(
            available: List<FilterOption>,
            filters: io.reactivex.Observable<Map<String, FilterValue>>
    ): List<Section> =
            available
                    .map { it.filterKey }
                    .let { keys ->
                        mutableListOf<Section>().apply {
                            if (QueryParam.genres in keys)
                                add(Section.SingleOption(FilterOption.GenresOption))
                            if (QueryParam.availability in keys)
                                available.find { it.filterKey == QueryParam.availability }?.let { add(Section.SingleOption(it)) }
                            if (QueryParam.sort in keys)
                                available.find { it.filterKey == QueryParam.sort }?.let { add(Section.SingleOption(it)) }
                            if (QueryParam.overrideSources in keys)
                                add(Section.SingleOption(FilterOption.OverrideSourcesOption))
                            if (QueryParam.imdb in keys || QueryParam.rg in keys || QueryParam.year in keys || QueryParam.contentKind in keys) {
                                // The group keeps these four kinds in the order they appear in
                                // `available`. Its title and its set-flag are both derived from
                                // the `filters` stream.
                                available.filter { it.filterKey in listOf(QueryParam.imdb, QueryParam.rg, QueryParam.year, QueryParam.contentKind) }.let { grouped ->
                                    add(
                                            Section.GroupOption(
                                                    grouped,
                                                    Option.GroupTitle(io.reactivex.internal.operators.observable.ObservableMap(filters, Mappers.groupSummary), "Filters"),
                                                    {
                                                        // Clearing the group removes all four grouped params
                                                        // in one change. Other filters are left untouched.
                                                        Option.Changes(
                                                                emptyList(),
                                                                listOf(QueryParam.imdb, QueryParam.rg, QueryParam.year, QueryParam.contentKind),
                                                                emptyList()
                                                        )
                                                    },
                                                    io.reactivex.internal.operators.observable.ObservableMap(filters, Mapper.HasNonDefaultFilters)
                                            )
                                    )
                                }
                            }
                        }
                    }

    /**
     * Every callback returns an Option.Changes of (filters to set, params to remove, a third list
     * that these options always leave empty), which the caller passes to `commit`. Options of any
     * other type map to null.
     */
    open fun createOption(
            available: FilterOption,
            filters: io.reactivex.Observable<Map<String, FilterValue>>?,
            commit: (Option.Changes) -> Unit
    ): Option? = when (available) {
        // Genre titles are derived from GenreStore.genres passed through ContentMapper.genreList
        // and FilterMapper.genreTitles.
        FilterOption.GenresOption -> Option.Collection2(
                "Genres",
                CollectionBackground.DEFAULT,
                io.reactivex.internal.operators.observable.ObservableMap(io.reactivex.internal.operators.observable.ObservableMap(GenreStore.genres, ContentMapper.genreList), FilterMapper.genreTitles),
                { index: Int ->
                    // Genres are picked by their position among the visible, sorted ones
                    val genres = GenreStore.genres.value?.values ?: emptyList()
                    // The index must fall within the visible sorted list; if the store has no
                    // value the list is empty and any index throws. Picking a genre sets a
                    // GenresFilter holding only that one id.
                    val genre = genres
                            .filter { !it.hidden }
                            .sortedWith(GenreComparator())[index]
                    Option.Changes(listOf(FilterValue.GenresFilter(listOf(genre.id))), emptyList(), emptyList())
                },
                commit
        )
        is FilterOption.AvailabilityOption -> Option.Toggle(
                null,
                listOf(
                        if (Availability.onServices in available.options)
                            Option.ToggleOption("On Services", io.reactivex.internal.operators.observable.ObservableMap(filters, Mappers.isOnServices), {
                                // Choosing a toggle sets a single AvailabilityFilter, which
                                // replaces any earlier one stored under the same key.
                                Option.Changes(listOf(FilterValue.AvailabilityFilter(Availability.onServices)), emptyList(), emptyList())
                            })
                        else null,
                        if (Availability.notOnServices in available.options)
                            Option.ToggleOption("Not On Services", io.reactivex.internal.operators.observable.ObservableMap(filters, Selectors.isNotOnServices), {
                                Option.Changes(listOf(FilterValue.AvailabilityFilter(Availability.notOnServices)), emptyList(), emptyList())
                            })
                        else null,
                        if (Availability.allServices in available.options)
                            Option.ToggleOption("All Services", io.reactivex.internal.operators.observable.ObservableMap(filters, Selectors.hasNoAvailabilityFilters), {
                                Option.Changes(listOf(FilterValue.AvailabilityFilter(Availability.allServices)), emptyList(), emptyList())
                            })
                        else null
                ).filterNotNull(),
                commit
        )
        is FilterOption.SortOption -> Option.Dropdown(
                Option.DropdownTitle(io.reactivex.internal.operators.observable.ObservableMap(filters, FilterMapper.sortTitle), "Sort By"),
                io.reactivex.internal.operators.observable.ObservableMap(filters, Mappers.isSortSet),
                available.options.map { sort ->
                    Option.DropdownOption(
                            sort.label(),
                            {
                                Option.Changes(listOf(FilterValue.SortFilter(sort)), emptyList(), emptyList())
                            }
                    )
                },
                commit,
                {
                    Option.Changes(emptyList(), listOf(QueryParam.sort), emptyList())
                }
        )
        is FilterOption.ContentKindOption -> Option.Toggle(
                "Type",
                listOf(
                        if (ContentKind.both in available.options)
                            Option.ToggleOption("Both", io.reactivex.internal.operators.observable.ObservableMap(filters, Selectors.isBothKind), {
                                Option.Changes(listOf(FilterValue.ContentKindFilter(ContentKind.both)), emptyList(), emptyList())
                            })
                        else null,
                        if (ContentKind.movie in available.options)
                            Option.ToggleOption("Movies", io.reactivex.internal.operators.observable.ObservableMap(filters, Selectors.isMovieKind), {
                                Option.Changes(listOf(FilterValue.ContentKindFilter(ContentKind.movie)), emptyList(), emptyList())
                            })
                        else null,
                        if (ContentKind.show in available.options)
                            Option.ToggleOption("TV", io.reactivex.internal.operators.observable.ObservableMap(filters, FilterMapper.isShowKind), {
                                Option.Changes(listOf(FilterValue.ContentKindFilter(ContentKind.show)), emptyList(), emptyList())
                            })
                        else null
                ).filterNotNull(),
                commit
        )
        // `filters!!` makes a non-null stream a precondition here; a null one throws before the
        // option is built. The source list combines the latest filters with the latest
        // SourceSettings sources.
        FilterOption.OverrideSourcesOption -> Option.Sources(
                io.reactivex.internal.operators.observable.ObservableMap(io.reactivex.rxkotlin.Observables.combineLatest(filters!!, SourceSettings.instance.sources), FilterMapper.sourceOptions),
                { newFilters: List<String> ->
                    Option.Changes(listOf(FilterValue.OverrideSourcesFilter(newFilters)), emptyList(), emptyList())
                },
                commit
        )
        // The slider runs 0–100 in steps of 10, and the stored filter divides both ends by 10, so
        // 25–80 becomes ImdbFilter(2.5, 8.0). The full range 0–100 removes the imdb param instead
        // of storing a filter.
        FilterOption.ImdbOption -> Option.Slider(
                "IMDb",
                R.drawable.rg_symbols_imdb_icon,
                0f,
                100f,
                10f,
                io.reactivex.internal.operators.observable.ObservableMap(filters, Mappers.imdbRange),
                { start: Float, end: Float ->
                    if (start == 0f && end == 100f)
                        Option.Changes(emptyList(), listOf(QueryParam.imdb), emptyList())
                    else
                        Option.Changes(listOf(FilterValue.ImdbFilter(start / 10.0, end / 10.0)), emptyList(), emptyList())
                },
                { _: Option.Changes -> }
        )
        // The slider runs 0–100 in steps of 1. toInt truncates each end, so 42.9 is stored as 42,
        // and the full range removes the rg param.
        FilterOption.RgOption -> Option.Slider(
                "Flickmeter Score",
                R.drawable.rg_symbols_rg_score_icon,
                0f,
                100f,
                1f,
                io.reactivex.internal.operators.observable.ObservableMap(filters, Selectors.rgRange),
                { start: Float, end: Float ->
                    if (start == 0f && end == 100f)
                        Option.Changes(emptyList(), listOf(QueryParam.rg), emptyList())
                    else
                        Option.Changes(listOf(FilterValue.RgFilter(start.toInt(), end.toInt())), emptyList(), emptyList())
                },
                { _: Option.Changes -> }
        )
        // The upper bound is the current calendar year plus one, read each time the option is
        // created. Selecting exactly 1900 up to that bound removes the year param. Any other range
        // is stored with both ends truncated by toInt.
        FilterOption.YearOption -> Calendar.getInstance()
                .get(Calendar.YEAR)
                .plus(1)
                .let { maxYear ->
                    Option.Slider(
                            "Release Year",
                            null,
                            1900f,
                            maxYear.toFloat(),
                            1f,
                            io.reactivex.internal.operators.observable.ObservableMap(filters, Mappers.yearRange(maxYear)),
                            { start: Float, end: Float ->
                                if (start == 1900f && end == maxYear.toFloat())
                                    Option.Changes(emptyList(), listOf(QueryParam.year), emptyList())
                                else
                                    Option.Changes(listOf(FilterValue.YearFilter(start.toInt(), end.toInt())), emptyList(), emptyList())
                            },
                            { _: Option.Changes -> }
                    )
                }
        else -> null
    }

    /**
     * Copies the model's current filter map and puts each set filter under its key. It then
     * removes the entry under each QueryParam's value and hands the resulting map to the model.
     * Removals run after puts, so a key named in both lists ends up absent. For example, {sort: S}
     * with set [an imdb filter] and remove [sort] leaves only the imdb entry. The map that was
     * written is returned.
     */
    open fun applyFilters(setFilters: List<FilterValue>, removeFilters: List<@JvmWildcard QueryParam>): Map<String, FilterValue> =
            realmObject.filterOptions
                    .toMutableMap()
                    .apply {
                        setFilters.forEach { put(it.key, it) }
                        removeFilters.forEach { remove(it.value) }
                    }
                    .also { realmObject.applyFilters(it) }

    /** applyFilters under the name the option changes call it by; subclasses override applyFilters. */
    fun commit(setFilters: List<FilterValue>, removeFilters: List<QueryParam>): Map<String, FilterValue> =
            applyFilters(setFilters, removeFilters)

    /**
     * Options are rebuilt only when the FILTER_SOURCES projection of the model changes. An
     * identical projection from a new model emission is skipped by distinctUntilChanged.
     */
    val all: io.reactivex.Observable<List<Option>>
        get() = filters.map(ContentMapper.FILTER_SOURCES)
                .distinctUntilChanged()
                .map(Mappers.options(this))

    /**
     * The first distinctUntilChanged skips model emissions whose filter options did not change.
     * The second reduces the output to true/false transitions only, so subscribers never see the
     * same flag twice in a row.
     */
    val isFiltered: io.reactivex.Observable<Boolean>
        get() = filters.map(ContentMapper.FILTER_OPTIONS)
                .distinctUntilChanged()
                .map(FilterMapper.hasEntries)
                .distinctUntilChanged()

    /**
     * Groups the options a filter screen shows. A section can hold one option, a titled group with
     * a clear action and a set-flag, or a popup that also carries the set filters.
     */
    sealed class Section {
        class SingleOption(@JvmField val option: FilterOption) : Section() {
            override fun toString(): String =
                    "single(option=${option})"

            /**
             * Two single sections are equal when their options are equal under FilterOption's own
             * equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is Section.SingleOption)
                    return false
                if (this.option != other.option)
                    return false
                return true
            }

            override fun hashCode(): Int =
                    option.hashCode()
        }

        class GroupOption(
                @JvmField
                val options: List<FilterOption>,
                @JvmField
                val title: Option.GroupTitle,
                @JvmField
                val clear: () -> Option.Changes,
                @JvmField
                val set: io.reactivex.Observable<Boolean>
        ) : Section() {
            override fun toString(): String =
                    "group(options=${options}, title=${title}, clear=${clear}, set=${set})"

            /**
             * Kotlin lambdas and Observables do not override equals, so `clear` and `set` compare
             * by identity. Two groups built in separate buildOptions calls are therefore unequal
             * even when their contents match.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is Section.GroupOption)
                    return false
                if (this.options != other.options)
                    return false
                if (this.title != other.title)
                    return false
                if (this.clear != other.clear)
                    return false
                if (this.set != other.set)
                    return false
                return true
            }

            /**
             * Combines the four field hashes with the factor 31 in the same field order that
             * equals compares.
             */
            override fun hashCode(): Int =
                    ((((options.hashCode() * 31 + title.hashCode()) * 31 + clear.hashCode()) * 31) + set.hashCode())
        }

        class PopupOption(
                @JvmField
                val options: List<FilterOption>,
                @JvmField
                val title: Option.PopupTitle,
                @JvmField
                val setFilters: io.reactivex.Observable<Map<String, FilterValue>>,
                @JvmField
                val clear: () -> Option.Changes,
                @JvmField
                val set: io.reactivex.Observable<Boolean>
        ) : Section() {
            override fun toString(): String =
                    "popup(options=${options}, title=${title}, setFilters=${setFilters}, clear=${clear}, set=${set})"

            /**
             * As with GroupOption, the lambda and stream fields compare by identity, so only
             * sections sharing those same instances are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is Section.PopupOption)
                    return false
                if (this.options != other.options)
                    return false
                if (this.title != other.title)
                    return false
                if (this.setFilters != other.setFilters)
                    return false
                if (this.clear != other.clear)
                    return false
                if (this.set != other.set)
                    return false
                return true
            }

            /**
             * Folds the five field hashes with the factor 31, following equals' field order so
             * that equal popups hash alike.
             */
            override fun hashCode(): Int =
                    (((((options.hashCode() * 31 + title.hashCode()) * 31 + setFilters.hashCode()) * 31 + clear.hashCode()) * 31) + set.hashCode())
        }
    }
}
