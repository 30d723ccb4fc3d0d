/*
 * Builds the filter controls for one collection and turns what the user picks into filter updates
 * on it. getFilters reads the collection's default keys, drops each control whose key is among
 * them, and assembles up to four top-level options in a fixed order: availability, genres, sort,
 * and a Filters control holding IMDb, score, year and type. Each control maps the stream from
 * getSelections for its state. Acting handlers pass Option.Changes to applyChanges, which converts
 * them and calls updateFilters on the collection. Only the Filters handlers also emit on the
 * subject returned by getEvents.
 */
package app.filter2;

import app.adholder.MediaMappers;
import androidx.lifecycle.ViewModel;
import app.browse.SourceRepository;
import app.browse2.FilterMapper;
import app.catalog.CollectionBackground;
import app.browse.collection.BrowseMediaCollection;
import app.browse.collection.CollectionRow;
import com.brisavo.reelgood.R;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import app.details.ContentMapper;
import app.details.FilterTransform;
import app.details.MediaListMapper;
import app.dispatch.MultiCaseFunction;
import app.filter.CollectionFilters;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter.SortOrder2;
import app.filter.SourceMatch;
import app.onboarding.Mapper;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements FilterSource over a single CollectionFilters. Filter values are never kept here; they
 * are read from and written to filterable.
 */
public class FilterViewModel extends ViewModel implements FilterSource {

    /**
     * This is the collection every control reads from: default keys, load state, sort options,
     * source matches and the filter store. It is also the receiver of updateFilters in
     * applyChanges.
     */
    public final CollectionFilters filterable;

    /**
     * Replays at most one value, so a late subscriber gets only the latest Unit. The Filters popup
     * or group handler emits here after applying its changes.
     */
    public final io.reactivex.subjects.ReplaySubject<kotlin.Unit> changes = io.reactivex.subjects.ReplaySubject.createWithSize(1);

    public FilterViewModel(CollectionFilters filterable) {
        super();
        // Throws at once on null, so filterable is non-null in every later call.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterable, "filterable");
        this.filterable = filterable;
    }

    @Override
    public io.reactivex.Observable<List<Option>> getFilters() {
        var contentKind = FilterKey.contentKind;
        var year = FilterKey.year;
        var rg = FilterKey.rg;
        var tags = FilterKey.tags;
        // Read once and reused for the visibility tests below, so the controls built in one call
        // agree on the same default keys.
        var defaultKeys = filterable.getDefaultKeys();
        var genres = FilterKey.genres;
        Option.Collection2 genresOption;
        // A default genres key hides the genres control entirely.
        if (defaultKeys.contains(genres)) {
            genresOption = null;
        } else {
            CollectionBackground loadState = filterable.getLoadState();
            io.reactivex.Observable genresMapped;
            // The genres source depends on the collection type. A BrowseMediaCollection always
            // gets one, and a CollectionRow gets one only when neither genres nor tags is a
            // default key. Both map SourceRepository.platformsSubject, and the WeakReference lets
            // the collection be collected even while the mapper exists.
            if (filterable instanceof BrowseMediaCollection) {
                genresMapped = new io.reactivex.internal.operators.observable.ObservableMap<>(
                        SourceRepository.platformsSubject,
                        new MediaCollectionMapper(new WeakReference<>(filterable), 0)
                );
            } else if (filterable instanceof CollectionRow
                    && !filterable.getDefaultKeys().contains(genres)
                    && !filterable.getDefaultKeys().contains(tags)) {
                genresMapped = new io.reactivex.internal.operators.observable.ObservableMap<>(
                        SourceRepository.platformsSubject,
                        new MediaListMapper(new WeakReference<>(filterable), 1)
                );
            } else {
                genresMapped = null;
            }
            // Without a genres source the option shows an empty list
            io.reactivex.Observable genresSource = genresMapped == null ? new io.reactivex.internal.operators.observable.ObservableJust<>(kotlin.collections.EmptyList.INSTANCE) : genresMapped;
            // Chosen by the same type tests as the genres source, so a collection that gets a
            // mapped list also gets a matching index-to-Changes function. In every other case
            // DefaultStateFunction is used.
            kotlin.jvm.functions.Function1<Integer, Option.Changes> indexSelector;
            if (filterable instanceof BrowseMediaCollection) {
                indexSelector = new GenreIndexSelector(new WeakReference<>((BrowseMediaCollection) filterable));
            } else if (filterable instanceof CollectionRow
                    && !filterable.getDefaultKeys().contains(genres)
                    && !filterable.getDefaultKeys().contains(tags)) {
                indexSelector = new GenreFilterSetter(new WeakReference<>((CollectionRow) filterable));
            } else {
                indexSelector = null;
            }
            kotlin.jvm.functions.Function1 selector = indexSelector == null ? DefaultStateFunction.INSTANCE : indexSelector;
            // The change callback is NoOpChangeHandler, which drops the Changes it receives
            // without touching the collection.
            genresOption = new Option.Collection2(
                    "Genres",
                    loadState,
                    genresSource,
                    selector,
                    NoOpChangeHandler.INSTANCE
            );
        }

        Option.Dropdown sortOption;
        // Sort is offered only when FilterKey.sort is not a default key.
        if (defaultKeys.contains(FilterKey.sort)) {
            sortOption = null;
        } else {
            Option.DropdownTitle sortTitle = new Option.DropdownTitle(
                    new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), FilterTransform.SortLabelSelector), "Sort By");
            // A second stream over the same selections, mapped through
            // ContentMapper.hasNoSortFilter and passed to the dropdown next to its title.
            io.reactivex.Observable noSortFilter = new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), ContentMapper.hasNoSortFilter);
            Iterable<SortOrder2> sortOrders = filterable.getSortOptions();
            // Sized from the sort options when they form a Collection, and 10 otherwise. One entry
            // is added per SortOrder2, in the order the collection returns them, keyed by slug.
            // Each entry has a SortDefault that builds the Changes selecting that order.
            ArrayList<Option.DropdownOption> dropdownOptions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortOrders, 10));
            for (SortOrder2 sortOrder : sortOrders) {
                dropdownOptions.add(new Option.DropdownOption(
                        sortOrder.getSlug(),
                        new SortDefault(sortOrder)
                ));
            }
            // Declared locally so it can reach FilterViewModel.this. It applies the Changes but,
            // unlike the Filters handlers, emits nothing on changes.
            class SortChangeHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Option.Changes, kotlin.Unit> {
                SortChangeHandler() {
                    super(1);
                }

                @Override
                public kotlin.Unit invoke(Option.Changes changes) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "changes");
                    applyChanges(FilterViewModel.this, changes.setFilters, changes.removeFilters);
                    return kotlin.Unit.INSTANCE;
                }
            }
            // The last argument, DefaultGenreChanges, yields Changes that remove QueryParam.sort
            // and set nothing.
            sortOption = new Option.Dropdown(
                    sortTitle,
                    noSortFilter,
                    dropdownOptions,
                    new SortChangeHandler(),
                    DefaultGenreChanges.INSTANCE
            );
        }

        var imdb = FilterKey.imdb;
        Option filtersOption;
        // The Filters control is dropped only when all four of imdb, rg, year and contentKind are
        // default keys. Otherwise it holds just the non-default ones.
        if (defaultKeys.contains(imdb)
                && defaultKeys.contains(rg)
                && defaultKeys.contains(year)
                && defaultKeys.contains(contentKind)) {
            filtersOption = null;
        } else {
            // The year slider tops out at the calendar year plus one. The same number goes to
            // FilterMapper and YearRangeMapper, so the mapper's full-range test lines up with the
            // slider's maximum.
            int currentYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
            Option[] filterOptions = new Option[4];
            // The IMDb slider spans 0 to 100 in slider units, and ImdbRangeMapper divides each end
            // by 10. A 20 to 80 selection becomes an ImdbFilter of 2.0 to 8.0, while 0 to 100
            // removes the imdb parameter instead.
            filterOptions[0] = !defaultKeys.contains(imdb) ?
                    new Option.Slider(
                            "IMDb",
                            R.drawable.rg_symbols_imdb_icon,
                            0.0f,
                            10 * 10.0f,
                            10.0f,
                            new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), FilterTransform.ImdbRatingRangeMapper),
                            ImdbRangeMapper.INSTANCE,
                            NoOpChangeHandlerImdb.INSTANCE
                    ) : null;
            // The score slider shares the 0 to 100 span, but RgRangeMapper keeps the values
            // unscaled, so 40 to 90 becomes RgFilter(40, 90).
            filterOptions[1] = !defaultKeys.contains(rg) ?
                    new Option.Slider(
                            "Showfinder Score",
                            R.drawable.rg_symbols_rg_score_icon,
                            0.0f,
                            10 * 10.0f,
                            1.0f,
                            new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), FilterValueMapper.ratingRangeValue),
                            RgRangeMapper.INSTANCE,
                            NoOpChangeHandlerRg.INSTANCE
                    ) : null;
            // The year slider runs from 1900 to currentYear with no icon. Picking that whole span
            // removes the year parameter instead of setting a YearFilter.
            filterOptions[2] = !defaultKeys.contains(year) ?
                    new Option.Slider(
                            "Release Year",
                            null,
                            1900.0f,
                            (float) currentYear,
                            1.0f,
                            new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), new FilterMapper(currentYear, 2)),
                            new YearRangeMapper(currentYear),
                            NoOpChangeHandlerYear.INSTANCE
                    ) : null;
            Option.Toggle typeOption;
            if (defaultKeys.contains(contentKind)) {
                typeOption = null;
            } else {
                // Three fixed entries, each with a stream mapped from the selections and a factory
                // for the Changes that set its content kind.
                Option.ToggleOption[] kindOptions = new Option.ToggleOption[3];
                kindOptions[0] = new Option.ToggleOption(
                        "Both",
                        new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), ContentMapper.hasNoContentKindFilter),
                        BothDefault.INSTANCE
                );
                kindOptions[1] = new Option.ToggleOption(
                        "Movies",
                        new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), FilterTransform.MovieKindFilterCheck),
                        MoviesDefault.INSTANCE
                );
                kindOptions[2] = new Option.ToggleOption(
                        "TV",
                        new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), FilterValueMapper.isShowFilter),
                        ShowsDefault.INSTANCE
                );
                // Its change callback ignores the Changes it gets, like the three slider callbacks
                // above.
                typeOption = new Option.Toggle(
                        "Type",
                        AppUtils.listOfElements(kindOptions),
                        NoOpChangeHandlerType.INSTANCE
                );
            }
            filterOptions[3] = typeOption;
            // Null slots are skipped, so the order IMDb, score, year, type survives with the gaps
            // closed. For example, with year as a default key the list is IMDb, score, type.
            ArrayList<Option> activeFilterOptions = new ArrayList<>();
            for (Option option : AppUtils.listOfElements(filterOptions)) {
                if (option != null) {
                    activeFilterOptions.add(option);
                }
            }
            // The title stream for the Filters control, computed from the selections together with
            // the default keys. Both the popup form and the group form use it.
            io.reactivex.Observable filtersTitleSource = new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), new MultiCaseFunction(defaultKeys, 4));
            // The runtime type of this view model picks the form. One that also implements
            // SessionLoader gets a Popup; any other gets a Group.
            if (this instanceof SessionLoader) {
                Option.PopupTitle popupTitle = new Option.PopupTitle(filtersTitleSource, "Filters");
                io.reactivex.Observable availability = new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), new FilterAvailabilityMapper(defaultKeys, 1));
                // Emits an empty map once and completes.
                io.reactivex.Observable noSelection = new io.reactivex.internal.operators.observable.ObservableJust<>(kotlin.collections.MapsKt.emptyMap());
                // Applies the Changes first and then emits on changes, so an events subscriber
                // reacts only after updateFilters has been called.
                class PopupChangeHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Option.Changes, kotlin.Unit> {
                    PopupChangeHandler() {
                        super(1);
                    }

                    @Override
                    public kotlin.Unit invoke(Option.Changes changes) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "changes");
                        applyChanges(FilterViewModel.this, changes.setFilters, changes.removeFilters);
                        io.reactivex.subjects.ReplaySubject<kotlin.Unit> events = FilterViewModel.this.changes;
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        events.onNext(unit);
                        return unit;
                    }
                }
                // ImdbRgYearContentDefault removes imdb, rg, year and contentKind in one Changes.
                filtersOption = new Option.Popup(
                        popupTitle,
                        availability,
                        activeFilterOptions,
                        noSelection,
                        new PopupChangeHandler(),
                        ImdbRgYearContentDefault.INSTANCE
                );
            } else {
                Option.GroupTitle sheetTitle = new Option.GroupTitle(filtersTitleSource, "Filters");
                // The same mapper class as in the popup form, but built with 0 instead of 1.
                io.reactivex.Observable availability = new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), new FilterAvailabilityMapper(defaultKeys, 0));
                // Same order as the popup handler: the filters are updated before the event is
                // emitted.
                class SheetChangeHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Option.Changes, kotlin.Unit> {
                    SheetChangeHandler() {
                        super(1);
                    }

                    @Override
                    public kotlin.Unit invoke(Option.Changes changes) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "changes");
                        applyChanges(FilterViewModel.this, changes.setFilters, changes.removeFilters);
                        io.reactivex.subjects.ReplaySubject<kotlin.Unit> events = FilterViewModel.this.changes;
                        kotlin.Unit unit = kotlin.Unit.INSTANCE;
                        events.onNext(unit);
                        return unit;
                    }
                }
                // The group form takes no empty-map stream and uses ImdbRgYearContentDefaultAlt,
                // which yields the same four removals.
                filtersOption = new Option.Group(
                        sheetTitle,
                        availability,
                        activeFilterOptions,
                        new SheetChangeHandler(),
                        ImdbRgYearContentDefaultAlt.INSTANCE
                );
            }
        }

        Option[] options = new Option[4];
        Option.Toggle availabilityOption;
        // Shown only when availability is not a default key and the collection reports at least
        // one SourceMatch. Each getAvailableSources call asks filterable again.
        if (!defaultKeys.contains(FilterKey.availability) && !getAvailableSources().isEmpty()) {
            Option.ToggleOption[] sourceOptions = new Option.ToggleOption[3];
            // One entry per SourceMatch the collection offers, in the fixed order On, Not On, All.
            // For example, matches onSources and onAnySource give On Services and All Services.
            sourceOptions[0] = getAvailableSources().contains(SourceMatch.onSources) ?
                    new Option.ToggleOption(
                            "On Services",
                            new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), FilterTransform.AvailabilityFilterCheck),
                            OnServicesDefault.INSTANCE
                    ) : null;
            sourceOptions[1] = getAvailableSources().contains(SourceMatch.notOnSources) ?
                    new Option.ToggleOption(
                            "Not On Services",
                            new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), MediaMappers.NotOnSourcesFilterCheck),
                            NotOnServicesDefault.INSTANCE
                    ) : null;
            sourceOptions[2] = getAvailableSources().contains(SourceMatch.onAnySource) ?
                    new Option.ToggleOption(
                            "All Services",
                            new io.reactivex.internal.operators.observable.ObservableMap<>(getSelections(), Mapper.OnAnySourceFilter),
                            AllServicesDefault.INSTANCE
                    ) : null;
            ArrayList<Option.ToggleOption> availableSourceOptions = new ArrayList<>();
            for (Option.ToggleOption sourceOption : AppUtils.listOfElements(sourceOptions)) {
                if (sourceOption != null) {
                    availableSourceOptions.add(sourceOption);
                }
            }
            // Like the sort handler, it applies the Changes without emitting on changes.
            class AvailabilityChangeHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Option.Changes, kotlin.Unit> {
                AvailabilityChangeHandler() {
                    super(1);
                }

                @Override
                public kotlin.Unit invoke(Option.Changes changes) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changes, "changes");
                    applyChanges(FilterViewModel.this, changes.setFilters, changes.removeFilters);
                    return kotlin.Unit.INSTANCE;
                }
            }
            // No title is passed for this toggle.
            availabilityOption = new Option.Toggle(
                    null,
                    availableSourceOptions,
                    new AvailabilityChangeHandler()
            );
        } else {
            availabilityOption = null;
        }
        options[0] = availabilityOption;
        options[1] = genresOption;
        options[2] = sortOption;
        options[3] = filtersOption;
        // The top-level order is availability, genres, sort, Filters, with hidden controls left
        // out. If every control is hidden, the emitted list is empty.
        ArrayList<Option> shownOptions = new ArrayList<>();
        for (Option option : AppUtils.listOfElements(options)) {
            if (option != null) {
                shownOptions.add(option);
            }
        }
        return new io.reactivex.internal.operators.observable.ObservableJust<>(shownOptions);
    }

    @Override
    public io.reactivex.Observable<Boolean> isEnabled() {
        // Re-evaluated through Mapper.HasFilters on every emission of the filter store.
        return getSelections().map(Mapper.HasFilters);
    }

    /**
     * Every control stream in getFilters maps this. Each call fetches the store from filterable
     * again.
     */
    public final io.reactivex.Observable<Map<String, FilterOption2>> getSelections() {
        return filterable.getFiltersStore();
    }

    @Override
    public io.reactivex.subjects.ReplaySubject<kotlin.Unit> getEvents() {
        return changes;
    }

    public final List<SourceMatch> getAvailableSources() {
        return filterable.getSourceMatches();
    }

    /**
     * Static and given the view model explicitly, so the local handler classes call it with
     * FilterViewModel.this. It converts every setFilters entry to a FilterOption2 and every
     * removeFilters entry to a FilterKey, keeping input order, then calls updateFilters once with
     * both lists. An unmatched type or ordinal throws NoWhenBranchMatchedException before that
     * call, so nothing from a failing batch reaches the collection. Two empty inputs still lead to
     * one updateFilters call with two empty lists.
     */
    public static final void applyChanges(
            FilterViewModel viewModel,
            List<FilterValue> setFilters,
            List<QueryParam> removeFilters
    ) {
        ArrayList<FilterOption2> filterOptions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(setFilters, 10));
        for (FilterValue filterValue : setFilters) {
            FilterOption2 filterOption;
            if (filterValue instanceof FilterValue.AvailabilityFilter) {
                // Maps by ordinal, not by name: Availability positions 0, 1 and 2 become
                // onSources, notOnSources and onAnySource. Reordering the Availability constants
                // changes this mapping without any compile error.
                switch (((FilterValue.AvailabilityFilter) filterValue).availability.ordinal()) {
                    case 0:
                        filterOption = new FilterOption2.AvailabilityOption(SourceMatch.onSources);
                        break;
                    case 1:
                        filterOption = new FilterOption2.AvailabilityOption(SourceMatch.notOnSources);
                        break;
                    case 2:
                        filterOption = new FilterOption2.AvailabilityOption(SourceMatch.onAnySource);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else if (filterValue instanceof FilterValue.ContentKindFilter) {
                // Also maps by ordinal: ContentKind positions 0, 1 and 2 become both, movie and
                // show.
                switch (((FilterValue.ContentKindFilter) filterValue).kind.ordinal()) {
                    case 0:
                        filterOption = new FilterOption2.ContentKindOption(RGCollectionContentKind.both);
                        break;
                    case 1:
                        filterOption = new FilterOption2.ContentKindOption(RGCollectionContentKind.movie);
                        break;
                    case 2:
                        filterOption = new FilterOption2.ContentKindOption(RGCollectionContentKind.show);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else if (filterValue instanceof FilterValue.DecadeFilter) {
                // Decade, genres, IMDb, override-sources, score and year values are passed through
                // as they are, field for field.
                filterOption = new FilterOption2.DecadeOption(((FilterValue.DecadeFilter) filterValue).decade);
            } else if (filterValue instanceof FilterValue.GenresFilter) {
                filterOption = new FilterOption2.GenresOption(((FilterValue.GenresFilter) filterValue).genres);
            } else if (filterValue instanceof FilterValue.ImdbFilter) {
                filterOption = new FilterOption2.ImdbOption(
                        ((FilterValue.ImdbFilter) filterValue).start,
                        ((FilterValue.ImdbFilter) filterValue).end
                );
            } else if (filterValue instanceof FilterValue.OverrideSourcesFilter) {
                filterOption = new FilterOption2.OverrideSourcesOption(((FilterValue.OverrideSourcesFilter) filterValue).sources);
            } else if (filterValue instanceof FilterValue.RgFilter) {
                filterOption = new FilterOption2.RatingOption(
                        ((FilterValue.RgFilter) filterValue).start,
                        ((FilterValue.RgFilter) filterValue).end
                );
            } else if (filterValue instanceof FilterValue.SortFilter) {
                // SortOrder positions 0 to 7 map to the SortOrder2 constant of the same name.
                // SortDefault relies on the same positions in the opposite direction.
                switch (((FilterValue.SortFilter) filterValue).sort.ordinal()) {
                    case 0:
                        filterOption = new FilterOption2.SortOption(SortOrder2.relevance);
                        break;
                    case 1:
                        filterOption = new FilterOption2.SortOption(SortOrder2.popular);
                        break;
                    case 2:
                        filterOption = new FilterOption2.SortOption(SortOrder2.imdb);
                        break;
                    case 3:
                        filterOption = new FilterOption2.SortOption(SortOrder2.release);
                        break;
                    case 4:
                        filterOption = new FilterOption2.SortOption(SortOrder2.alphabetical);
                        break;
                    case 5:
                        filterOption = new FilterOption2.SortOption(SortOrder2.watchlisted);
                        break;
                    case 6:
                        filterOption = new FilterOption2.SortOption(SortOrder2.seen);
                        break;
                    case 7:
                        filterOption = new FilterOption2.SortOption(SortOrder2.rgContentScore);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else if (filterValue instanceof FilterValue.YearFilter) {
                filterOption = new FilterOption2.YearOption(
                        ((FilterValue.YearFilter) filterValue).start,
                        ((FilterValue.YearFilter) filterValue).end
                );
            } else {
                // TagsFilter is the last accepted kind; any other FilterValue subtype throws.
                if (!(filterValue instanceof FilterValue.TagsFilter)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                filterOption = new FilterOption2.TagsOption(((FilterValue.TagsFilter) filterValue).tags);
            }
            filterOptions.add(filterOption);
        }
        ArrayList<FilterKey> removedKeys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(removeFilters, 10));
        for (QueryParam queryParam : removeFilters) {
            FilterKey filterKey;
            // QueryParam positions 0 to 9 map to FilterKey genres, year, imdb, rg, tags,
            // contentKind, sort, availability, decade and overrideSources. A QueryParam with a
            // higher ordinal throws.
            switch (queryParam.ordinal()) {
                case 0:
                    filterKey = FilterKey.genres;
                    break;
                case 1:
                    filterKey = FilterKey.year;
                    break;
                case 2:
                    filterKey = FilterKey.imdb;
                    break;
                case 3:
                    filterKey = FilterKey.rg;
                    break;
                case 4:
                    filterKey = FilterKey.tags;
                    break;
                case 5:
                    filterKey = FilterKey.contentKind;
                    break;
                case 6:
                    filterKey = FilterKey.sort;
                    break;
                case 7:
                    filterKey = FilterKey.availability;
                    break;
                case 8:
                    filterKey = FilterKey.decade;
                    break;
                case 9:
                    filterKey = FilterKey.overrideSources;
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            removedKeys.add(filterKey);
        }
        viewModel.filterable.updateFilters(filterOptions, removedKeys);
    }
}
