/*
 * Turns an incoming Android Uri into a Deeplink and then into a no-argument callback that performs
 * the matching navigation. resolveUri joins host and path and passes them to matchRoute, which
 * picks a DeeplinkType by the first path segment, reads the next two segments as ids and copies
 * the query parameters. createAction then switches on the type's ordinal and returns either a
 * shared INSTANCE action or a new closure over the link's ids; nothing navigates until the caller
 * invokes the result. Genre and source lookups against SourceRepository happen inside
 * createAction, not when the action runs. Several branches return null, so callers must check the
 * result.
 */
package app.deeplink;

import android.net.Uri;
import app.popup.NoOpAction;

import app.tracking.EventTracker;
import app.browse.SourceRepository;
import app.catalog.Genre;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigListingKey;
import app.event.EntrySource;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.model.lists.ListType;
import app.model.Deeplink;
import app.model.DeeplinkType;
import app.model.LinkTarget;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Holds only static methods and keeps no state of its own between calls.
 */
public final class DeepLinkRouter {
    /**
     * A null host or path counts as empty, so host "h" with path "/a/b" becomes "h/a/b", and a
     * link with no path becomes just the host; the retry flag starts false so one retry without
     * the first segment is allowed.
     */
    public static final Deeplink resolveUri(RGRouter.SheetPresenter sheetPresenter, Uri original) {
        String host = original.getHost();
        String host2 = host == null ? "" : host;
        String path = original.getPath();
        return matchRoute(sheetPresenter, kotlin.jvm.internal.Intrinsics.stringPlus(host2, path != null ? path : ""), original, false);
    }

    /**
     * Returns null when the first segment matches no DeeplinkType segment even after the single
     * retry, or when nothing is left to retry with. The isEmpty flag marks the retry pass: when
     * true, a failed match returns null instead of recursing, so there are at most two calls.
     * Example: "h/x/y/z" where "h" matches no segment but "x" does is retried as "x/y/z", giving
     * rgId "y" and optionalId "z".
     */
    public static final Deeplink matchRoute(RGRouter.SheetPresenter sheetPresenter, String path, Uri uri, boolean isEmpty) {
        Deeplink deeplink = null;
        // Kotlin split keeps empty pieces, and a limit of 0 places no cap on how many pieces are
        // produced.
        List components = kotlin.text.StringsKt.split(path, new String[]{"/"}, false, 0);
        String str = (String) kotlin.collections.CollectionsKt.firstOrNull(components);
        if (str != null) {
            // Linear scan over the enum values in declaration order; the first type whose segment
            // equals the first piece wins, so duplicate segments resolve to the earlier constant.
            DeeplinkType[] values = DeeplinkType.values();
            int length = values.length;
            int i = 0;
            DeeplinkType match;
            while (true) {
                if (i >= length) {
                    match = null;
                    break;
                }
                DeeplinkType deeplinkType = values[i];
                if (kotlin.jvm.internal.Intrinsics.areEqual(deeplinkType.segment, str)) {
                    match = deeplinkType;
                    break;
                }
                i++;
            }
            if (match == null) {
                deeplink = null;
            } else {
                // The second piece becomes rgId and defaults to an empty string when absent, while
                // the third piece becomes optionalId and stays null when absent; any pieces after
                // the third are ignored.
                String str2 = (String) (1 <= kotlin.collections.CollectionsKt.getLastIndex(components) ? components.get(1) : "");
                String str3 = (String) kotlin.collections.CollectionsKt.getOrNull(components, 2);
                // The full Uri string is kept as originalUrl, so rewritten links built later in
                // createAction still carry the source link.
                String uri_original = uri.toString();
                Iterable queryParameterNames = uri.getQueryParameterNames();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(queryParameterNames, "original.queryParameterNames");
                // Capacity is derived from the number of parameter names (10 is assumed when that
                // count is not known up front) and never drops below 16.
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(queryParameterNames, 10));
                Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                // Each name maps to getQueryParameter's value, which for a repeated name is its
                // first occurrence; the LinkedHashMap keeps the order in which the names were
                // returned.
                for (Object obj : queryParameterNames) {
                    linkedHashMap.put(obj, uri.getQueryParameter((String) obj));
                }
                // The parameter map is passed as a mutable copy, so later changes to it do not
                // touch linkedHashMap.
                deeplink = new Deeplink(match, str2, str3, uri_original, kotlin.collections.MapsKt.toMutableMap(linkedHashMap));
            }
            if (deeplink == null) {
                // Retry once without the leading path segment
                if (isEmpty) {
                    return null;
                }
                // Only reached on the first pass; if the sole segment is dropped the list is empty
                // and null is returned instead of matching an empty path.
                List list = kotlin.collections.CollectionsKt.drop(components, 1);
                if (list.isEmpty()) {
                    return null;
                }
                // The remaining pieces are rejoined with "/"; the limit of -1 means no truncation,
                // so the "..." marker is never added.
                return matchRoute(sheetPresenter, kotlin.collections.CollectionsKt.joinToString(list, "/", "", "", -1, "...", null), uri, true);
            }
            return deeplink;
        }
        return null;
    }

    /**
     * Maps a parsed link to the callback for its type, choosing by DeeplinkType ordinal. Genre and
     * source checks read SourceRepository at this moment, so a link resolved before that data is
     * loaded takes the fallback or null path. Returns null for ordinals 19 and 20 and whenever a
     * required id is missing or unparseable in a branch without a fallback; an ordinal above 30
     * throws NoWhenBranchMatchedException.
     */
    public static final kotlin.jvm.functions.Function0<kotlin.Unit> createAction(RGRouter.SheetPresenter sheetPresenter, Deeplink deeplink, LinkTarget linkTarget) {
        kotlin.jvm.functions.Function0<kotlin.Unit> action = null;
        switch (deeplink.type.ordinal()) {
            case 0:
                return NoOpAction.INSTANCE;
            case 1:
                return SetPageAction.INSTANCE;
            case 2:
            case 3:
            case 4:
            // Ordinals 2 to 5 are media links: the type picks a content type and rgId decides how
            // the item is looked up.
            case 5: {
                NotifyAndScheduleAction notifyAction = new NotifyAndScheduleAction(linkTarget);
                DeeplinkType type = deeplink.type;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "<this>");
                int ordinal = type.ordinal();
                // The nested ternary maps ordinal 2 to movie, 3 to show, 4 to season and 5 to
                // episode; only these four reach here, so type2 is never null in this branch.
                RGMediaContentType type2 = ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? ordinal != 5 ? null : RGMediaContentType.episode : RGMediaContentType.season : RGMediaContentType.show : RGMediaContentType.movie;
                String str = deeplink.rgId;
                // A null rgId leaves action null, so the method returns null.
                if (type2 != null && str != null) {
                    try {
                        // UUID.fromString serves only as a format check: a parseable id goes
                        // straight to SourceSelectedAction, while anything else is treated as a
                        // slug and resolved by SlugLookupTask; both report through the same
                        // NotifyAndScheduleAction built from linkTarget.
                        UUID.fromString(str);
                        action = new SourceSelectedAction(notifyAction, str, deeplink, type2);
                    } catch (IllegalArgumentException unused) {
                        action = new SlugLookupTask(str, type2, notifyAction, deeplink);
                    }
                }
                break;
            }
            // Ordinal 6 is a two-level movie link: rgId names a sub-category, matched against the
            // DeeplinkType segments, and optionalId carries its value. Both must be non-null or
            // the ErrorAction fallback is used. Example: if rgId equals the segment of the
            // ordinal-17 type and optionalId is "1990", the result browses movies filtered by
            // DecadeOption(1990).
            case 6: {
                String str2 = deeplink.rgId;
                if (str2 != null) {
                    String str3 = deeplink.optionalId;
                    if (str3 != null) {
                        // Same first-match scan as matchRoute, here applied to rgId so the
                        // category reuses the link type segments.
                        DeeplinkType[] values = DeeplinkType.values();
                        int length = values.length;
                        int i = 0;
                        DeeplinkType category;
                        while (true) {
                            if (i >= length) {
                                category = null;
                                break;
                            }
                            DeeplinkType deeplinkType = values[i];
                            if (kotlin.jvm.internal.Intrinsics.areEqual(deeplinkType.segment, str2)) {
                                category = deeplinkType;
                                break;
                            }
                            i++;
                        }
                        if (category != null) {
                            int categoryOrdinal = category.ordinal();
                            // The else branch handles category ordinal 25, the source-name check;
                            // the switch covers genre (14), tags (15 and 16), decade (17) and year
                            // (18), and any other matched category opens the unfiltered movie
                            // browse.
                            if (categoryOrdinal != 25) {
                                switch (categoryOrdinal) {
                                    case 14: {
                                        SourceRepository sourceRepository = SourceRepository.instance;
                                        // platformsSubject's current value may be null, which is
                                        // handled like an empty map; the genre is found by
                                        // comparing each Genre's slug with optionalId, and the
                                        // first match wins.
                                        Map<Integer, Genre> mapOfGenres = SourceRepository.platformsSubject.getValue();
                                        Genre genre = null;
                                        if (mapOfGenres != null && (mapOfGenres.values()) != null) {
                                            Iterator it = mapOfGenres.values().iterator();
                                            while (true) {
                                                if (!it.hasNext()) {
                                                    break;
                                                }
                                                Object next = it.next();
                                                if (kotlin.jvm.internal.Intrinsics.areEqual(((Genre) next).slug, str3)) {
                                                    genre = (Genre) next;
                                                    break;
                                                }
                                            }
                                        }
                                        if (genre != null) {
                                            // Only the numeric genreId is captured, so the closure
                                            // does not read the map again when invoked.
                                            final int i2 = genre.genreId;
                                            action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                                @Override
                                                public final kotlin.Unit invoke() {
                                                    RGRouter appRouter = RGRouter.instance;
                                                    FilterKey filterKey = FilterKey.genres;
                                                    FilterOption2.GenresOption genresOption = new FilterOption2.GenresOption(kotlin.collections.CollectionsKt.listOf(i2));
                                                    RGRouter2.browseFilteredAllMovies(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, genresOption)), null);
                                                    return kotlin.Unit.INSTANCE;
                                                }
                                            };
                                        }
                                        // An unknown slug or missing map falls back to
                                        // FallbackAction, so this sub-branch never leaves action
                                        // null.
                                        if (action == null) {
                                            action = FallbackAction.INSTANCE;
                                        }
                                        break;
                                    }
                                    case 15:
                                    case 16:
                                        // Ordinals 15 and 16 both filter by tag, using optionalId
                                        // exactly as given with no validation.
                                        action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                            @Override
                                            public final kotlin.Unit invoke() {
                                                RGRouter appRouter = RGRouter.instance;
                                                FilterKey filterKey = FilterKey.tags;
                                                FilterOption2.TagsOption tagsOption = new FilterOption2.TagsOption(kotlin.collections.CollectionsKt.listOf(str3));
                                                RGRouter2.browseFilteredAllMovies(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, tagsOption)), null);
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        };
                                        break;
                                    case 17: {
                                        // optionalId must parse as an Int: "1990" gives
                                        // DecadeOption(1990), while "1990s" or an empty string
                                        // breaks out with action null, so the outer ErrorAction is
                                        // used.
                                        Number intOrNull = kotlin.text.StringsKt.toIntOrNull(str3);
                                        if (intOrNull == null) {
                                            break;
                                        }
                                        final int intValue = intOrNull.intValue();
                                        action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                            @Override
                                            public final kotlin.Unit invoke() {
                                                RGRouter appRouter = RGRouter.instance;
                                                FilterKey filterKey = FilterKey.decade;
                                                FilterOption2.DecadeOption decadeOption = new FilterOption2.DecadeOption(intValue);
                                                RGRouter2.browseFilteredAllMovies(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, decadeOption)), null);
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        };
                                        break;
                                    }
                                    case 18: {
                                        // A trailing "s" marks a decade: "1990s" re-enters
                                        // createAction as a movies link with rgId "decade" and
                                        // optionalId "1990". Otherwise the whole value must parse
                                        // as an Int, e.g. "2019" gives YearOption(2019, 2019), a
                                        // single-year range; an empty or non-numeric value leaves
                                        // action null.
                                        Character lastCharOrNull = kotlin.text.StringsKt.lastOrNull(str3);
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(lastCharOrNull == null ? null : lastCharOrNull.toString(), "s")) {
                                            Number intOrNull2 = kotlin.text.StringsKt.toIntOrNull(str3);
                                            if (intOrNull2 == null) {
                                                break;
                                            }
                                            final int intValue2 = intOrNull2.intValue();
                                            action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                                @Override
                                                public final kotlin.Unit invoke() {
                                                    RGRouter appRouter = RGRouter.instance;
                                                    FilterKey filterKey = FilterKey.year;
                                                    FilterOption2.YearOption yearOption = new FilterOption2.YearOption(intValue2, intValue2);
                                                    RGRouter2.browseFilteredAllMovies(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, yearOption)), null);
                                                    return kotlin.Unit.INSTANCE;
                                                }
                                            };
                                            break;
                                        }
                                        // The rewritten link keeps originalUrl and
                                        // additionalProps, so the recursive call sees the same
                                        // source Uri and query parameters.
                                        action = createAction(sheetPresenter, new Deeplink(DeeplinkType.movies, "decade", kotlin.text.StringsKt.dropLast(deeplink.optionalId, 1), deeplink.originalUrl, deeplink.additionalProps), linkTarget);
                                        break;
                                    }
                                    default:
                                        // Categories that match a segment but have no
                                        // movie-specific handling open all movies without filters.
                                        action = DefaultAction.INSTANCE;
                                        break;
                                }
                            } else {
                                SourceRepository sourceRepository2 = SourceRepository.instance;
                                // The name must be a key of SourceRepository.sourcesByName at this
                                // moment; an unknown name leaves action null and ErrorAction is
                                // used.
                                if (((LinkedHashMap) SourceRepository.sourcesByName).keySet().contains(str3)) {
                                    action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                        @Override
                                        public final kotlin.Unit invoke() {
                                            RGRouter appRouter = RGRouter.instance;
                                            FilterKey filterKey = FilterKey.overrideSources;
                                            FilterOption2.OverrideSourcesOption overrideSourcesOption = new FilterOption2.OverrideSourcesOption(kotlin.collections.CollectionsKt.listOf(str3));
                                            RGRouter2.browseFilteredAllMovies(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, overrideSourcesOption)), null);
                                            return kotlin.Unit.INSTANCE;
                                        }
                                    };
                                }
                            }
                        }
                    }
                }
                // Covers every path above that set nothing: a null rgId or optionalId, a category
                // matching no segment, an unparseable number or an unknown source name.
                if (action == null) {
                    action = ErrorAction.INSTANCE;
                }
                break;
            }
            // Ordinal 7 repeats the ordinal 6 logic for TV: every filter goes to
            // browseFilteredAllTv, and the fallbacks are ShowDefaultAction for an unknown genre,
            // ShowFallbackAction for an unhandled category and ShowAction when nothing is set.
            case 7: {
                String str4 = deeplink.rgId;
                if (str4 != null) {
                    String str5 = deeplink.optionalId;
                    if (str5 != null) {
                        DeeplinkType[] values2 = DeeplinkType.values();
                        int length2 = values2.length;
                        int i3 = 0;
                        DeeplinkType category2;
                        while (true) {
                            if (i3 >= length2) {
                                category2 = null;
                                break;
                            }
                            DeeplinkType deeplinkType2 = values2[i3];
                            if (kotlin.jvm.internal.Intrinsics.areEqual(deeplinkType2.segment, str4)) {
                                category2 = deeplinkType2;
                                break;
                            }
                            i3++;
                        }
                        if (category2 != null) {
                            int categoryOrdinal2 = category2.ordinal();
                            if (categoryOrdinal2 != 25) {
                                switch (categoryOrdinal2) {
                                    case 14: {
                                        SourceRepository sourceRepository3 = SourceRepository.instance;
                                        // Like the movie branch, a null map or an unmatched slug
                                        // leaves genre2 null, which selects ShowDefaultAction
                                        // below.
                                        Map<Integer, Genre> mapOfGenres2 = SourceRepository.platformsSubject.getValue();
                                        Genre genre2 = null;
                                        if (mapOfGenres2 != null && (mapOfGenres2.values()) != null) {
                                            Iterator it2 = mapOfGenres2.values().iterator();
                                            while (true) {
                                                if (!it2.hasNext()) {
                                                    break;
                                                }
                                                Object next2 = it2.next();
                                                if (kotlin.jvm.internal.Intrinsics.areEqual(((Genre) next2).slug, str5)) {
                                                    genre2 = (Genre) next2;
                                                    break;
                                                }
                                            }
                                        }
                                        if (genre2 != null) {
                                            final int i4 = genre2.genreId;
                                            action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                                @Override
                                                public final kotlin.Unit invoke() {
                                                    RGRouter appRouter = RGRouter.instance;
                                                    FilterKey filterKey = FilterKey.genres;
                                                    FilterOption2.GenresOption genresOption = new FilterOption2.GenresOption(kotlin.collections.CollectionsKt.listOf(i4));
                                                    RGRouter2.browseFilteredAllTv(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, genresOption)), null);
                                                    return kotlin.Unit.INSTANCE;
                                                }
                                            };
                                        }
                                        if (action == null) {
                                            action = ShowDefaultAction.INSTANCE;
                                        }
                                        break;
                                    }
                                    case 15:
                                    case 16:
                                        action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                            @Override
                                            public final kotlin.Unit invoke() {
                                                RGRouter appRouter = RGRouter.instance;
                                                FilterKey filterKey = FilterKey.tags;
                                                FilterOption2.TagsOption tagsOption = new FilterOption2.TagsOption(kotlin.collections.CollectionsKt.listOf(str5));
                                                RGRouter2.browseFilteredAllTv(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, tagsOption)), null);
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        };
                                        break;
                                    case 17: {
                                        // An optionalId that does not parse as an Int breaks out
                                        // with action null, so ShowAction is used.
                                        Number intOrNull3 = kotlin.text.StringsKt.toIntOrNull(str5);
                                        if (intOrNull3 == null) {
                                            break;
                                        }
                                        final int intValue3 = intOrNull3.intValue();
                                        action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                            @Override
                                            public final kotlin.Unit invoke() {
                                                RGRouter appRouter = RGRouter.instance;
                                                FilterKey filterKey = FilterKey.decade;
                                                FilterOption2.DecadeOption decadeOption = new FilterOption2.DecadeOption(intValue3);
                                                RGRouter2.browseFilteredAllTv(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, decadeOption)), null);
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        };
                                        break;
                                    }
                                    case 18: {
                                        Character lastCharOrNull2 = kotlin.text.StringsKt.lastOrNull(str5);
                                        // "1990s" re-enters as a tv link with rgId "decade" and
                                        // optionalId "1990"; "2019" gives YearOption(2019, 2019)
                                        // for TV.
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(lastCharOrNull2 == null ? null : lastCharOrNull2.toString(), "s")) {
                                            Number intOrNull4 = kotlin.text.StringsKt.toIntOrNull(str5);
                                            if (intOrNull4 == null) {
                                                break;
                                            }
                                            final int i5 = intOrNull4.intValue();
                                            action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                                @Override
                                                public final kotlin.Unit invoke() {
                                                    RGRouter appRouter = RGRouter.instance;
                                                    FilterKey filterKey = FilterKey.year;
                                                    FilterOption2.YearOption yearOption = new FilterOption2.YearOption(i5, i5);
                                                    RGRouter2.browseFilteredAllTv(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, yearOption)), null);
                                                    return kotlin.Unit.INSTANCE;
                                                }
                                            };
                                            break;
                                        }
                                        action = createAction(sheetPresenter, new Deeplink(DeeplinkType.tv, "decade", kotlin.text.StringsKt.dropLast(deeplink.optionalId, 1), deeplink.originalUrl, deeplink.additionalProps), linkTarget);
                                        break;
                                    }
                                    default:
                                        action = ShowFallbackAction.INSTANCE;
                                        break;
                                }
                            } else {
                                SourceRepository sourceRepository4 = SourceRepository.instance;
                                // An unknown source name leaves action null and ShowAction is
                                // used.
                                if (((LinkedHashMap) SourceRepository.sourcesByName).keySet().contains(str5)) {
                                    action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                        @Override
                                        public final kotlin.Unit invoke() {
                                            RGRouter appRouter = RGRouter.instance;
                                            FilterKey filterKey = FilterKey.overrideSources;
                                            FilterOption2.OverrideSourcesOption overrideSourcesOption = new FilterOption2.OverrideSourcesOption(kotlin.collections.CollectionsKt.listOf(str5));
                                            RGRouter2.browseFilteredAllTv(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, overrideSourcesOption)), null);
                                            return kotlin.Unit.INSTANCE;
                                        }
                                    };
                                }
                            }
                        }
                    }
                }
                if (action == null) {
                    action = ShowAction.INSTANCE;
                }
                break;
            }
            // Ordinals 8 and 9 share the recent browse and ignore the link's ids.
            case 8:
            case 9:
                return DismissAction.INSTANCE;
            case 10:
            case 11:
            case 12:
            case 13:
                // Ordinals 12 and 13 build the listing key with the fixed kind "generated", while
                // 10 and 11 use the type's own segment; in both, a null rgId becomes an empty
                // string. The id is read from deeplink when the action runs, not now.
                if (deeplink.type.ordinal() == 12 || deeplink.type.ordinal() == 13) {
                    action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                        @Override
                        public final kotlin.Unit invoke() {
                            RGRouter appRouter = RGRouter.instance;
                            String str6 = deeplink.rgId;
                            if (str6 == null) {
                                str6 = "";
                            }
                            RGRouter2.openMediaByKey(appRouter, new RGConfigListingKey("generated", str6).pKey, true, null);
                            return kotlin.Unit.INSTANCE;
                        }
                    };
                } else {
                    action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                        @Override
                        public final kotlin.Unit invoke() {
                            RGRouter appRouter = RGRouter.instance;
                            Deeplink deeplink2 = deeplink;
                            String str6 = deeplink2.type.segment;
                            String str7 = deeplink2.rgId;
                            if (str7 == null) {
                                str7 = "";
                            }
                            RGRouter2.openMediaByKey(appRouter, new RGConfigListingKey(str6, str7).pKey, true, null);
                            return kotlin.Unit.INSTANCE;
                        }
                    };
                }
                // Every path into this case sets action, so it is returned directly without the
                // null fallbacks used elsewhere.
                return action;
            // Ordinal 14 is a one-level genre link: rgId is the genre slug, compared with each
            // Genre's slug in the current platformsSubject map. A null map or unknown slug yields
            // EmptyListAction, which browses all media with an empty filter map.
            case 14: {
                SourceRepository sourceRepository5 = SourceRepository.instance;
                Map<Integer, Genre> mapOfGenres3 = SourceRepository.platformsSubject.getValue();
                Genre genre3 = null;
                if (mapOfGenres3 != null && (mapOfGenres3.values()) != null) {
                    Iterator it3 = mapOfGenres3.values().iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        Object next3 = it3.next();
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((Genre) next3).slug, deeplink.rgId)) {
                            genre3 = (Genre) next3;
                            break;
                        }
                    }
                }
                if (genre3 != null) {
                    final int i6 = genre3.genreId;
                    action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                        @Override
                        public final kotlin.Unit invoke() {
                            RGRouter appRouter = RGRouter.instance;
                            FilterKey filterKey = FilterKey.genres;
                            FilterOption2.GenresOption genresOption = new FilterOption2.GenresOption(kotlin.collections.CollectionsKt.listOf(i6));
                            RGRouter2.browseFilteredAllMedia(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, genresOption)), null);
                            return kotlin.Unit.INSTANCE;
                        }
                    };
                }
                if (action == null) {
                    action = EmptyListAction.INSTANCE;
                }
                break;
            }
            case 15:
            case 16: {
                // A null rgId leaves action null and the method returns null.
                String str6 = deeplink.rgId;
                if (str6 != null) {
                    action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                        @Override
                        public final kotlin.Unit invoke() {
                            RGRouter appRouter = RGRouter.instance;
                            FilterKey filterKey = FilterKey.tags;
                            FilterOption2.TagsOption tagsOption = new FilterOption2.TagsOption(kotlin.collections.CollectionsKt.listOf(str6));
                            RGRouter2.browseFilteredAllMedia(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, tagsOption)), null);
                            return kotlin.Unit.INSTANCE;
                        }
                    };
                }
                break;
            }
            case 17: {
                // rgId must parse as an Int, e.g. "1980" gives DecadeOption(1980); a null or
                // non-numeric rgId returns null.
                String str7 = deeplink.rgId;
                if (str7 != null) {
                    Number intOrNull5 = kotlin.text.StringsKt.toIntOrNull(str7);
                    if (intOrNull5 != null) {
                        final int intValue4 = intOrNull5.intValue();
                        action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                            @Override
                            public final kotlin.Unit invoke() {
                                RGRouter appRouter = RGRouter.instance;
                                FilterKey filterKey = FilterKey.decade;
                                FilterOption2.DecadeOption decadeOption = new FilterOption2.DecadeOption(intValue4);
                                RGRouter2.browseFilteredAllMedia(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, decadeOption)), null);
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                    }
                }
                break;
            }
            case 18: {
                // "1990s" re-enters createAction as a decade link with rgId "1990", keeping
                // optionalId, originalUrl and additionalProps; "2019" gives YearOption(2019,
                // 2019); any other non-numeric value returns null.
                String str8 = deeplink.rgId;
                if (str8 != null) {
                    Character lastCharOrNull3 = kotlin.text.StringsKt.lastOrNull(str8);
                    if (kotlin.jvm.internal.Intrinsics.areEqual(lastCharOrNull3 == null ? null : lastCharOrNull3.toString(), "s")) {
                        action = createAction(sheetPresenter, new Deeplink(DeeplinkType.decade, kotlin.text.StringsKt.dropLast(deeplink.rgId, 1), deeplink.optionalId, deeplink.originalUrl, deeplink.additionalProps), linkTarget);
                    } else {
                        Number intOrNull6 = kotlin.text.StringsKt.toIntOrNull(str8);
                        if (intOrNull6 != null) {
                            final int intValue5 = intOrNull6.intValue();
                            action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                @Override
                                public final kotlin.Unit invoke() {
                                    RGRouter appRouter = RGRouter.instance;
                                    FilterKey filterKey = FilterKey.year;
                                    FilterOption2.YearOption yearOption = new FilterOption2.YearOption(intValue5, intValue5);
                                    RGRouter2.browseFilteredAllMedia(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, yearOption)), null);
                                    return kotlin.Unit.INSTANCE;
                                }
                            };
                        }
                    }
                }
                break;
            }
            // Ordinals 19 and 20 produce no action, so the method returns null for them.
            case 19:
            case 20:
                break;
            case 21:
                // The closure only presents search; requireNonNull throws if deeplink is null, and
                // none of its fields are used.
                return new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                    @Override
                    public final kotlin.Unit invoke() {
                        RGRouter appRouter = RGRouter.instance;
                        Objects.requireNonNull(deeplink);
                        RGRouter2.presentSearch(appRouter);
                        return kotlin.Unit.INSTANCE;
                    }
                };
            case 22:
            case 23:
                return MarkReadAction.INSTANCE;
            case 24:
                return ConfigAction.INSTANCE;
            // Ordinal 25 filters all media by the single source name in rgId, only if
            // SourceRepository.sourcesByName holds it now; otherwise null is returned.
            case 25: {
                String str9 = deeplink.rgId;
                if (str9 != null) {
                    SourceRepository sourceRepository6 = SourceRepository.instance;
                    if (((LinkedHashMap) SourceRepository.sourcesByName).keySet().contains(str9)) {
                        action = new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                            @Override
                            public final kotlin.Unit invoke() {
                                RGRouter appRouter = RGRouter.instance;
                                FilterKey filterKey = FilterKey.overrideSources;
                                FilterOption2.OverrideSourcesOption overrideSourcesOption = new FilterOption2.OverrideSourcesOption(kotlin.collections.CollectionsKt.listOf(str9));
                                RGRouter2.browseFilteredAllMedia(appRouter, kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(filterKey, overrideSourcesOption)), null);
                                return kotlin.Unit.INSTANCE;
                            }
                        };
                    }
                }
                break;
            }
            case 26:
                return ClearStorageAction.INSTANCE;
            // Ordinals 27 and 28 pick a list screen by matching rgId, with null treated as empty,
            // against each ListType label.
            case 27:
            case 28: {
                String str10 = deeplink.rgId;
                if (str10 == null) {
                    str10 = "";
                }
                for (ListType listType : ListType.values()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(listType.label, str10)) {
                        // ListType ordinals 0 to 9 each map to a fixed action and any higher
                        // ordinal uses ResetAction2; several targets open the same screen and
                        // differ only in the two openWatchNext flags, or choose presentAllTracked
                        // or the watch-next tab switch instead.
                        switch (listType.ordinal()) {
                            case 0:
                                action = RefreshListAction.INSTANCE;
                                break;
                            case 1:
                                action = EnableAllAction2.INSTANCE;
                                break;
                            case 2:
                                action = SetVisibleAction.INSTANCE;
                                break;
                            case 3:
                                action = ResetAction3.INSTANCE;
                                break;
                            case 4:
                                action = ResetAction4.INSTANCE;
                                break;
                            case 5:
                                action = RefreshAction.INSTANCE;
                                break;
                            case 6:
                                action = EnableAllAction.INSTANCE;
                                break;
                            case 7:
                                action = DisableSwitchAction.INSTANCE;
                                break;
                            case 8:
                                action = EnableSwitchAction.INSTANCE;
                                break;
                            case 9:
                                action = DisableAllAction.INSTANCE;
                                break;
                            default:
                                action = ResetAction2.INSTANCE;
                                break;
                        }
                        // Stops at the first matching label, so duplicate labels resolve to the
                        // earlier ListType.
                        break;
                    }
                }
                // No matching label, including a null rgId, switches to the watch-next tab.
                if (action == null) {
                    action = ResetAction.INSTANCE;
                }
                break;
            }
            case 29:
                // Records a tracking event with EntrySource.deeplink and the link's rgId, read
                // when the action runs; no navigation is performed.
                return new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                    @Override
                    public final kotlin.Unit invoke() {
                        EventTracker.track(RGRouter.FullScreenPresenter.INSTANCE, EntrySource.deeplink, deeplink.rgId);
                        return kotlin.Unit.INSTANCE;
                    }
                };
            case 30:
                return RegisterHandlerAction.INSTANCE;
            // Reached only if DeeplinkType has a constant beyond ordinal 30.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        return action;
    }
}
