/*
 * Describes one ranked entry (key, position, text, identifier, content type and ranking type) and
 * turns it into filter options for browsing. contentFilters picks a single filter from the ordinal
 * of the ranking type and looks genres up in SourceRepository.platformsSubject. contentTypeLabel
 * names the content type for display. Equality rests on the key alone.
 */
package app.catalog;

import app.browse.SourceRepository;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import kotlin.NoWhenBranchMatchedException;
import cardstack.view.CardStackUtils;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.Iterator;
import java.util.Map;

public final class ScoreRanking {
    public final RGMediaContentType contentType;
    public final String identifier;
    public final String key;
    public final int ranking;
    public final ListingType rankingType;
    public final String text;

    public final Map<FilterKey, FilterOption2> contentFilters() {
        RGCollectionContentKind contentKind;
        Iterable list;
        // Branches on the ordinal of rankingType, so reordering the ListingType constants changes
        // which filter each ranking gets; ordinal 0 and any ordinal above 4 give an empty map.
        int ordinal = this.rankingType.ordinal();
        if (ordinal == 1) {
            // Ordinal 1 filters by the identifier as the single override source; for example,
            // identifier s gives {overrideSources: [s]}.
            FilterKey filterKey = FilterKey.overrideSources;
            String str = this.identifier;
            return MapsKt.mapOf(new Pair(filterKey, new FilterOption2.OverrideSourcesOption(CollectionsKt.arrayListOf(new String[]{str}))));
        } else if (ordinal == 2) {
            // Ordinal 2 uses the identifier as the only tag.
            FilterKey filterKey2 = FilterKey.tags;
            String str2 = this.identifier;
            return MapsKt.mapOf(new Pair(filterKey2, new FilterOption2.TagsOption(CollectionsKt.arrayListOf(new String[]{str2}))));
        } else if (ordinal == 3) {
            SourceRepository sourceRepository = SourceRepository.instance;
            Map<Integer, Genre> value = SourceRepository.platformsSubject.getValue();
            Genre genre = null;
            // Takes the first genre, in the map's value order, whose slug equals the identifier; a
            // null map leaves genre null.
            if (!(value == null || (list = value.values()) == null)) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (Intrinsics.areEqual(((Genre) next).slug, this.identifier)) {
                        genre = (Genre) next;
                        break;
                    }
                }
            }
            // An unknown slug or an unloaded platform map yields no filter instead of an error.
            if (genre == null) {
                return MapsKt.emptyMap();
            }
            int i = genre.genreId;
            FilterKey filterKey3 = FilterKey.genres;
            return MapsKt.mapOf(new Pair(filterKey3, new FilterOption2.GenresOption(CollectionsKt.listOf(Integer.valueOf(i)))));
        } else if (ordinal != 4) {
            return MapsKt.emptyMap();
        } else {
            FilterKey filterKey4 = FilterKey.contentKind;
            // Seasons, episodes and any other type fall back to both; a null contentType throws
            // here.
            switch (this.contentType) {
                case movie:
                    contentKind = RGCollectionContentKind.movie;
                    break;
                case show:
                    contentKind = RGCollectionContentKind.show;
                    break;
                default:
                    contentKind = RGCollectionContentKind.both;
                    break;
            }
            return MapsKt.mapOf(new Pair(filterKey4, new FilterOption2.ContentKindOption(contentKind)));
        }
    }

    public ScoreRanking(String str, int i, String str2, String str3, RGMediaContentType rGMediaContentType, ListingType rankingType2) {
        // Only the key is null-checked; the other fields may be null, but contentFilters then
        // fails for a null rankingType and contentTypeLabel for a null contentType.
        Intrinsics.checkNotNullParameter(str, "_pKey");
        this.key = str;
        this.ranking = i;
        this.text = str2;
        this.identifier = str3;
        this.contentType = rGMediaContentType;
        this.rankingType = rankingType2;
    }

    public final String contentTypeLabel() {
        RGMediaContentType rGMediaContentType = this.contentType;
        // Each known type maps to a fixed label; any other value, null included, ends in
        // NoWhenBranchMatchedException.
        if (rGMediaContentType == RGMediaContentType.movie) {
            return "Movie";
        }
        if (rGMediaContentType == RGMediaContentType.show) {
            return "TV Show";
        }
        if (rGMediaContentType == RGMediaContentType.season) {
            return "Season";
        }
        if (rGMediaContentType == RGMediaContentType.episode) {
            return "Episode";
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreRanking)) {
            return false;
        }
        // Two rankings are equal when their keys match, whatever their other fields hold.
        return Intrinsics.areEqual(this.key, ((ScoreRanking) obj).key);
    }

    @Override
    public int hashCode() {
        // Folds key, ranking, text, identifier, contentType and rankingType in that order with
        // multiplier 31; key, contentType and rankingType must be non-null.
        return this.rankingType.hashCode() + ((this.contentType.hashCode() + CardStackUtils.combineHash(this.identifier, CardStackUtils.combineHash(this.text, ((this.key.hashCode() * 31) + this.ranking) * 31, 31), 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGScoreRanking(_pKey=");
        sb.append(this.key);
        sb.append(", ranking=");
        sb.append(this.ranking);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", identifier=");
        sb.append(this.identifier);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", rankingType=");
        sb.append(this.rankingType);
        sb.append(')');
        return sb.toString();
    }
}
