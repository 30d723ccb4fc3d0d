/*
 * Rebuilds a swipe session's filters from the RGSwipeWithFriendsFilter of a session domain. Each
 * filter field that is set, and complete where it is a range, becomes one FilterValue stored under
 * its own key in an insertion-ordered map. The whole map is handed to
 * FilterSource.FilterCodec.applyFilters for the session found or created with sessionId. With
 * clearExisting true, the session's media results and total count are reset before the filters are
 * applied.
 */
package app.browse;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGDoubleOptionalRange;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGIntOptionalRange;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeSessionDomain;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeWithFriendsFilter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.content.SwipeSession;
import app.filter.ContentKind;
import app.filter.FilterSource;
import app.filter.FilterValue;
import app.filter.RealmCreator;
import app.filter.SortOrder;
import io.realm.Realm;

/**
 * Realm job. Looks up the swipe session for the given id and applies
 * the filter of the session domain to it.
 */
public final class SwipeSessionFilterSync extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final String sessionId;
    public final RGSwipeSessionDomain domain;
    /**
     * Only decides whether results and count are reset; it has no effect on which filters are
     * built.
     */
    public final boolean clearExisting;

    public SwipeSessionFilterSync(String sessionId, RGSwipeSessionDomain domain, boolean clearExisting) {
        super(1);
        this.sessionId = sessionId;
        this.domain = domain;
        this.clearExisting = clearExisting;
    }

    @Override
    public Object invoke(Object o) {
        Realm realm = (Realm) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        // Reading the field initialises RealmCreator
        int ignored = RealmCreator.value;
        // The domain is passed along to the lookup; a null session skips everything, including the
        // clearing.
        SwipeSession session = (SwipeSession) RealmCreator.Lookup.findOrCreateDefault(RealmCreator.Lookup.INSTANCE, SwipeSession.class, SwipeSession.PRIMARY_KEY, sessionId, domain, false, realm, 16);
        if (session != null) {
            RGSwipeWithFriendsFilter data = domain.filter;
            boolean clear = clearExisting;
            // This check runs before the clearing step, so a null filter throws without emptying
            // the session's results.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
            if (clear) {
                // What is cleared is the deck that the earlier filters gave (its titles and page count)
                session.getMediaResults().clear();
                session.setTotalCount(null);
            }
            // A later put with a key already present replaces the earlier value while keeping its
            // position.
            Map mapping = new LinkedHashMap<>();

            FilterValue filterValue;
            RGIntOptionalRange yearFilter = data.yearRange;
            if (yearFilter != null) {
                Integer num = yearFilter.lower;
                Integer numTo = yearFilter.upper;
                // A range with either bound null adds no filter; for example, lower 1990 with
                // upper null is skipped entirely.
                if (num != null && numTo != null) {
                    filterValue = new FilterValue.YearFilter(num.intValue(), numTo.intValue());
                    mapping.put(filterValue.getKey(), filterValue);
                }
            }
            RGDoubleOptionalRange rgDoubleOptionalRange = data.imdbRange;
            if (rgDoubleOptionalRange != null) {
                Double num = rgDoubleOptionalRange.lower;
                Double numTo = rgDoubleOptionalRange.upper;
                if (num != null && numTo != null) {
                    filterValue = new FilterValue.ImdbFilter(num.doubleValue(), numTo.doubleValue());
                    mapping.put(filterValue.getKey(), filterValue);
                }
            }
            RGSwipeWithFriendsFilter.RGSwipeWithFriendsFilterListingKey key = data.listingKey;
            if (key != null) {
                String key3 = key.value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key3, "value");
                ContentKind kind = null;
                // Only the strings both, show and movie give a kind; any other value leaves kind
                // null and adds no content-kind filter.
                switch (key3.hashCode()) {
                    case 3029889:
                        if (key3.equals("both")) {
                            kind = ContentKind.both;
                            break;
                        }
                        break;
                    case 3529469:
                        if (key3.equals("show")) {
                            kind = ContentKind.show;
                            break;
                        }
                        break;
                    case 104087344:
                        if (key3.equals("movie")) {
                            kind = ContentKind.movie;
                            break;
                        }
                        break;
                }
                if (kind != null) {
                    filterValue = new FilterValue.ContentKindFilter(kind);
                    mapping.put(filterValue.getKey(), filterValue);
                }
            }
            Number number = data.sortOrder;
            if (number != null) {
                SortOrder sortOrder = null;
                // intValue truncates a fractional number, so 2.7 selects imdb; values outside 0 to
                // 7 leave sortOrder null and add no sort filter.
                switch (number.intValue()) {
                    case 0:
                        sortOrder = SortOrder.standard;
                        break;
                    case 1:
                        sortOrder = SortOrder.popular;
                        break;
                    case 2:
                        sortOrder = SortOrder.imdb;
                        break;
                    case 3:
                        sortOrder = SortOrder.release;
                        break;
                    case 4:
                        sortOrder = SortOrder.alphabetical;
                        break;
                    case 5:
                        sortOrder = SortOrder.watchlisted;
                        break;
                    case 6:
                        sortOrder = SortOrder.seen;
                        break;
                    case 7:
                        sortOrder = SortOrder.rgContentScore;
                        break;
                }
                if (sortOrder != null) {
                    filterValue = new FilterValue.SortFilter(sortOrder);
                    mapping.put(filterValue.getKey(), filterValue);
                }
            }
            List<String> sources = data.sources;
            // A non-null list is used even when empty, so an empty sources list still adds an
            // OverrideSourcesFilter; null adds none.
            if (sources != null) {
                filterValue = new FilterValue.OverrideSourcesFilter(sources);
                mapping.put(filterValue.getKey(), filterValue);
            }
            List<Integer> genres = data.genres;
            if (genres != null) {
                // Genres follow the same rule: any non-null list, empty or not, becomes a
                // GenresFilter.
                filterValue = new FilterValue.GenresFilter(genres);
                mapping.put(filterValue.getKey(), filterValue);
            }

            // If no field produced a filter, applyFilters receives an empty map.
            FilterSource.FilterCodec.applyFilters(session, mapping);
        }
        return kotlin.Unit.INSTANCE;
    }
}
