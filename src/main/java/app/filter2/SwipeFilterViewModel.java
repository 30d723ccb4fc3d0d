/*
 * Filter screen model for a swipe session. buildOptions splits the available filters into an
 * optional standalone override-sources section and a "Sort & Filter" popup ordered by
 * sortPriority. createOption builds its own genre and sort options and defers every other kind to
 * the superclass. applyFilters merges the changes through the superclass, encodes each known
 * filter value under its request field, and sends the result as a JSON body to the session's
 * update URL. isEnabled derives availability from the selection state and the session's sources.
 */
package app.filter2;

import app.browse.ApiClient2;
import app.browse.SourceRepository;
import app.browse.SwipeRequest;
import app.catalog.SingleVariant;
import app.content.SwipeSession;
import app.deeplink.SourcesFunction;
import app.details.ContentMapper;
import app.details.FilterTransform;
import app.dispatch.FilterSummaryMapper;
import app.filter.FilterOption;
import app.filter.FilterValue;
import app.filter.QueryParam;
import app.filter.SortOrder;
import app.network.body.RequestBody;
import app.network.body.RequestClient;
import app.network.body.RequestDataType;
import app.util2.AppUtils;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SwipeFilterViewModel extends FilterViewModel2<SwipeSession, RGSwipeSessionDomain> {
    public final SwipeSession session;

    public SwipeFilterViewModel(SwipeSession loader) {
        super(loader);
        this.session = loader;
    }

    /**
     * The key's ordinal sets the priority: ordinal 5 gives 0, ordinal 0 gives 99, and any other
     * gives 9. An ascending sort therefore puts the ordinal-5 key first and the ordinal-0 key
     * last.
     */
    public static final int sortPriority(SwipeFilterViewModel viewModel, QueryParam key) {
        Objects.requireNonNull(viewModel);
        int ordinal = key.ordinal();
        return ordinal != 0 ? ordinal != 5 ? 9 : 0 : 99;
    }

    @Override
    public Observable<Boolean> isEnabled() {
        // The session's sources are captured once here, while selectionState supplies values over
        // time.
        List<FilterOption> options = this.session.getSources();
        io.reactivex.subjects.ReplaySubject<SwipeSession> subject = this.selectionState;
        FilterChangeMapper mediaKey = FilterChangeMapper.MEDIA_KEY;
        Objects.requireNonNull(subject);
        // The mapped media key passes through distinctUntilChanged, so availability is recomputed
        // only when that key changes.
        Observable observable = new ObservableMap(subject, mediaKey).distinctUntilChanged();
        FilterAvailabilityMapper mapper = new FilterAvailabilityMapper(options, 2);
        return new ObservableMap(observable, mapper);
    }

    @Override
    public List<FilterViewModel2.Section> buildOptions(List<? extends FilterOption> filterSources, Observable<Map<String, FilterValue>> filters) {
        QueryParam overrideSources = QueryParam.overrideSources;
        int g02 = kotlin.collections.CollectionsKt.collectionSizeOrDefault(filterSources, 10);
        // Filter keys in input order. They are used for the membership test and, without
        // overrideSources, for the popup's reset and sources mapping.
        ArrayList arrayList = new ArrayList(g02);
        Iterator it2 = filterSources.iterator();
        while (it2.hasNext()) {
            arrayList.add(((FilterOption) it2.next()).toFilterKey());
        }
        ArrayList resultList = new ArrayList();
        // The override-sources option is placed as its own first section, ahead of the popup.
        if (arrayList.contains(overrideSources)) {
            FilterOption.OverrideSourcesOption a1 = FilterOption.OverrideSourcesOption.INSTANCE;
            resultList.add(new FilterViewModel2.Section.SingleOption(a1));
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = filterSources.iterator();
        while (true) {
            boolean hasNext = it3.hasNext();
            int i = 0;
            if (!hasNext) {
                break;
            }
            Object next = it3.next();
            // Every option except override sources goes into the popup.
            if (((FilterOption) next).toFilterKey() != overrideSources) {
                i = 1;
            }
            if (i != 0) {
                arrayList2.add(next);
            }
        }
        // sortedWith is stable, so options with equal priority keep their incoming order. For
        // example, keys with ordinals [3, 0, 5, 2] come out as [5, 3, 2, 0].
        List a12 = kotlin.collections.CollectionsKt.sortedWith(arrayList2, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                FilterOption option = (FilterOption) obj;
                Integer integer = SwipeFilterViewModel.sortPriority(SwipeFilterViewModel.this, option.toFilterKey());
                FilterOption option1 = (FilterOption) obj2;
                return AppUtils.compareNullable(Integer.valueOf(integer.intValue()), Integer.valueOf(SwipeFilterViewModel.sortPriority(SwipeFilterViewModel.this, option1.toFilterKey())));
            }
        });
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = arrayList.iterator();
        while (true) {
            boolean hasNext2 = it4.hasNext();
            int i2 = 0;
            if (!hasNext2) {
                break;
            }
            Object next2 = it4.next();
            if (((QueryParam) next2) != overrideSources) {
                i2 = 1;
            }
            if (i2 != 0) {
                arrayList3.add(next2);
            }
        }
        // The popup section is added only when some option other than override sources exists, so
        // the result holds zero, one or two sections.
        if (!a12.isEmpty()) {
            FilterSummaryMapper summaryMapper = new FilterSummaryMapper(filterSources, 3);
            ObservableMap titles = new ObservableMap(filters, summaryMapper);
            Option.PopupTitle popupTitle = new Option.PopupTitle(titles, "Sort & Filter");
            // The popup's reset receives the keys without override sources, so resetting does not
            // touch the standalone section.
            SortAndFilterSupplier supplier = new SortAndFilterSupplier(arrayList3);
            SourcesFunction sourcesFunction = new SourcesFunction(filterSources, arrayList3, 2);
            ObservableMap sources = new ObservableMap(filters, sourcesFunction);
            resultList.add(new FilterViewModel2.Section.PopupOption(a12, popupTitle, filters, supplier, sources));
        }
        return resultList;
    }

    @Override
    public Option createOption(FilterOption available, Observable<Map<String, FilterValue>> filters, Function1<? super Option.Changes, Unit> commit) {
        Intrinsics.checkNotNullParameter(available, "available");
        Intrinsics.checkNotNullParameter(commit, "commit");
        // Genres become a Collections2 option. Its rows come from the shared genre map through
        // filterValues and GENRE_NOT_HIDDEN, and GenreSelector turns the chosen indices into
        // changes.
        if (Intrinsics.areEqual(available, FilterOption.GenresOption.INSTANCE)) {
            FilterTransform genreName = FilterTransform.GenreNameMapper;
            ObservableMap titles = new ObservableMap(filters, genreName);
            SourceRepository repository = SourceRepository.instance;
            com.jakewharton.rxrelay2.BehaviorRelay platforms = SourceRepository.platformsSubject;
            FilterValueMapper valueMapper = FilterValueMapper.filterValues;
            Objects.requireNonNull(platforms);
            ObservableMap options = new ObservableMap(platforms, valueMapper);
            FilterChangeMapper notHidden = FilterChangeMapper.GENRE_NOT_HIDDEN;
            ObservableMap changes = new ObservableMap(options, notHidden);
            GenreSelector selector = GenreSelector.INSTANCE;
            return new Option.Collections2("Genres", titles, changes, selector, commit);
        } else if (available instanceof FilterOption.SortOption) {
            ContentMapper sortLabel = ContentMapper.sortLabel;
            ObservableMap titles = new ObservableMap(filters, sortLabel);
            Option.DropdownTitle dropdownTitle = new Option.DropdownTitle(titles, "Sort By");
            FilterTransform nonDefault = FilterTransform.NonDefaultSortCheck;
            ObservableMap set = new ObservableMap(filters, nonDefault);
            Iterable sortOrders = ((FilterOption.SortOption) available).options;
            int g02 = kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortOrders, 10);
            ArrayList arrayList = new ArrayList(g02);
            Iterator it = sortOrders.iterator();
            while (it.hasNext()) {
                SortOrder order = (SortOrder) it.next();
                String s = order.getLabel();
                SortOptionSupplier supplier = new SortOptionSupplier(order);
                arrayList.add(new Option.DropdownOption(s, supplier));
            }
            PopularSortSupplier popular = PopularSortSupplier.INSTANCE;
            return new Option.Dropdown(dropdownTitle, set, arrayList, commit, popular);
        } else {
            // Every other option kind is built by the superclass.
            return super.createOption(available, filters, commit);
        }
    }

    @Override
    public Map<String, FilterValue> applyFilters(List<? extends FilterValue> setFilters, List<? extends QueryParam> removeFilters) {
        Intrinsics.checkNotNullParameter(setFilters, "setFilters");
        Intrinsics.checkNotNullParameter(removeFilters, "removeFilters");
        // The merged filters come from the superclass. The cast below requires that result to be a
        // LinkedHashMap.
        Map<String, FilterValue> filters = super.applyFilters(setFilters, removeFilters);
        SwipeRequest request = SwipeRequest.instance;
        String sessionId = this.session.getPKey();
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        String url = ApiClient2.ApiHelpers.buildUrl(request, "social/swipe-with-friends/" + sessionId + "/update", null, null, null, SingleVariant.v3, 14, null);
        Map params = new LinkedHashMap();
        // Each known filter becomes one request field. Unrecognised kinds are skipped by continue,
        // and a later value with the same field name replaces an earlier one.
        for (FilterValue filterValue : (Collection<FilterValue>) ((LinkedHashMap) filters).values()) {
            String paramKey;
            Object paramValue;
            if (filterValue instanceof FilterValue.YearFilter) {
                paramKey = "year";
                FilterValue.YearFilter yearFilter = (FilterValue.YearFilter) filterValue;
                Integer start = yearFilter.start;
                // Range filters are sent as a min/max map. For example, YearFilter(1990, 2000)
                // becomes "year": {"min": 1990, "max": 2000}, and either bound may be null.
                Pair pair = new Pair<>("min", start);
                Integer end = yearFilter.end;
                paramValue = kotlin.collections.MapsKt.mapOf(pair, new Pair("max", end));
            } else if (filterValue instanceof FilterValue.ImdbFilter) {
                paramKey = "imdb_score";
                FilterValue.ImdbFilter imdbFilter = (FilterValue.ImdbFilter) filterValue;
                Double start2 = imdbFilter.start;
                Pair pair2 = new Pair<>("min", start2);
                Double end2 = imdbFilter.end;
                paramValue = kotlin.collections.MapsKt.mapOf(pair2, new Pair("max", end2));
            } else if (filterValue instanceof FilterValue.RgFilter) {
                paramKey = "rg_score";
                FilterValue.RgFilter rgFilter = (FilterValue.RgFilter) filterValue;
                Pair pair3 = new Pair<>("min", rgFilter.start);
                paramValue = kotlin.collections.MapsKt.mapOf(pair3, new Pair("max", rgFilter.end));
            } else if (filterValue instanceof FilterValue.ContentKindFilter) {
                paramKey = "listing_key";
                // Content kind is sent as a listing key whose identifier is always "all".
                Pair pair4 = new Pair<>("listing_type", ((FilterValue.ContentKindFilter) filterValue).kind.getSlug());
                paramValue = kotlin.collections.MapsKt.mapOf(pair4, new Pair("listing_identifier", "all"));
            } else if (filterValue instanceof FilterValue.SortFilter) {
                paramKey = "sort";
                SortOrder sortOrder = ((FilterValue.SortFilter) filterValue).sort;
                int sortValue = 1;
                // Ordinals 0 to 7 map to the same number, with 1 kept by the initial value. Any
                // higher ordinal throws NoWhenBranchMatchedException.
                switch (sortOrder.ordinal()) {
                    case 0:
                        sortValue = 0;
                        break;
                    case 1:
                        break;
                    case 2:
                        sortValue = 2;
                        break;
                    case 3:
                        sortValue = 3;
                        break;
                    case 4:
                        sortValue = 4;
                        break;
                    case 5:
                        sortValue = 5;
                        break;
                    case 6:
                        sortValue = 6;
                        break;
                    case 7:
                        sortValue = 7;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                paramValue = sortValue;
            } else if (filterValue instanceof FilterValue.OverrideSourcesFilter) {
                paramKey = "sources";
                paramValue = ((FilterValue.OverrideSourcesFilter) filterValue).sources;
            } else if (filterValue instanceof FilterValue.GenresFilter) {
                paramKey = "genres";
                paramValue = ((FilterValue.GenresFilter) filterValue).genres;
            } else {
                continue;
            }
            params.put(paramKey, paramValue);
        }
        // The encoded fields go out as one JSON body to the session's update URL.
        RequestClient.Defaults.send(request, url, new RequestBody.JsonBody(params), null, null, RequestDataType.RawPayload.INSTANCE, null, 0, null, null, null, 1004, null);
        // The merged map is returned whatever becomes of the request, so callers see the new
        // filters right away.
        return filters;
    }
}
