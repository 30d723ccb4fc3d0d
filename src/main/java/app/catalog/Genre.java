/*
 * Represents one genre as a collection card: the constructor stores id, name, slug, content kind
 * and hidden flag, fixes the collection type to "genre" and builds a genre filter holding only
 * this id. Equality and hashing use the five constructor values, and the card URL and sort key
 * come from the CollectionCardSource.CardUrls helpers applied to this object.
 */
package app.catalog;

import app.filter.CollectionCardSource;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.util.AppUtils;
import cardstack.view.CardStackUtils;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class Genre implements CollectionCardSource {
    public String slug;
    public RGCollectionContentKind contentKind;
    public String name;
    public boolean hidden;
    public String type;
    public Map<FilterKey, FilterOption2> filters;
    public int genreId;

    public Genre(int genreId, String name, String slug, RGCollectionContentKind contentKind, boolean hidden) {
        // contentKind must be non-null because hashCode calls contentKind.hashCode() directly;
        // name and slug are not checked and may be null.
        Intrinsics.checkNotNullParameter(contentKind, "contentKind");
        this.genreId = genreId;
        this.name = name;
        this.slug = slug;
        this.contentKind = contentKind;
        this.hidden = hidden;
        this.type = "genre";
        // The filter wraps the id in a one-element list, so genre 28 yields a genres option over
        // [28].
        this.filters = MapsKt.mutableMapOf(new Pair<>(FilterKey.genres, new FilterOption2.GenresOption(AppUtils.singletonListOf(genreId))));
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof Genre)) {
            return false;
        } else {
            Genre that = (Genre)other;
            if(this.genreId != that.genreId) {
                return false;
            } else if(!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if(!Intrinsics.areEqual(this.slug, that.slug)) {
                return false;
            } else if(this.contentKind != that.contentKind) {
                return false;
            } else {
                return this.hidden == that.hidden;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.genreId * 31;
        result = CardStackUtils.combineHash(this.name, result, 31);
        result = CardStackUtils.combineHash(this.slug, result, 31);
        result = (result + this.contentKind.hashCode()) * 31;
        // The hidden flag contributes 1 when true and 0 when false, added after the final
        // multiplication.
        int hiddenHash = this.hidden ? 1 : 0;
        if(hiddenHash != 0) {
            hiddenHash = 1;
        }

        return result + hiddenHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RGGenre(id=");
        builder.append(this.genreId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", slug=");
        builder.append(this.slug);
        builder.append(", contentKind=");
        builder.append(this.contentKind);
        builder.append(", hidden=");
        builder.append(this.hidden);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public String getTitle() {
        return this.name;
    }


    @Override
    public Map<FilterKey, FilterOption2> getFilters2() {
        return this.filters;
    }

    @Override
    public RGCollectionContentKind getContentKind() {
        return this.contentKind;
    }

    /** The genre's id (genreId). */
    public int getId() {
        return genreId;
    }

    @Override
    public String getSlug() {
        return this.slug;
    }

    @Override
    public String getSortKey() {
        return CollectionCardSource.CardUrls.getDefaultCardUrl(this);
    }

    @Override
    public String getCollectionId() {
        return this.type;
    }

    @Override
    public String getCardUrl(RGCollectionContentKind contentKind) {
        return CollectionCardSource.CardUrls.buildCardUrl(this, contentKind);
    }
}
