/*
 * Represents a tag as a collection card source. It stores id, name and slug, and prebuilds a
 * filter map that selects this tag by id. Equality and the text form use id, name, slug and
 * content kind. The card source methods return the name as title and the fixed text "tag" as
 * collection id, and build card URLs through CollectionCardSource.CardUrls.
 */
package app.catalog;

import cardstack.view.CardStackUtils;
import app.filter.CollectionCardSource;
import app.filter.FilterKey;
import app.filter.FilterOption2;

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ContentTag implements CollectionCardSource {
    public String id;
    public String name;
    public String slug;
    public RGCollectionContentKind contentKind;
    public String tagType;
    public Map<FilterKey, FilterOption2> filters;

    public ContentTag(String id, String name, String slug, RGCollectionContentKind contentKind, int defaults) {
        // The contentKind argument is replaced: bit 8 of the defaults mask sets it to both, and
        // otherwise it becomes null. For example, defaults 8 gives both and defaults 0 gives null.
        if ((defaults & 8) != 0) {
            contentKind = RGCollectionContentKind.both;
        } else {
            contentKind = null;
        }
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.contentKind = contentKind;
        this.tagType = "tag";
        Pair[] pairArr = new Pair[1];
        FilterKey filterKey = FilterKey.tags;
        // The filter map is mutable and holds one entry: the tags key with a list that contains
        // only this tag's id.
        FilterOption2 tagsOption = new FilterOption2.TagsOption(kotlin.collections.CollectionsKt.arrayListOf(new String[]{id}));
        pairArr[0] = new Pair<>(filterKey, tagsOption);
        this.filters = kotlin.collections.MapsKt.mutableMapOf(pairArr);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentTag)) {
            return false;
        }
        ContentTag other = (ContentTag) obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.slug, other.slug)) {
            return false;
        }
        return this.contentKind == other.contentKind;
    }

    public final int hashCode() {
        // Folds id, name and slug through combineHash with a factor of 31, then adds the content
        // kind's hash, so it needs a non-null contentKind.
        return this.contentKind.hashCode() + CardStackUtils.combineHash(this.slug, CardStackUtils.combineHash(this.name, this.id.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RGTag(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", slug=");
        stringBuilder.append(this.slug);
        stringBuilder.append(", contentKind=");
        stringBuilder.append(this.contentKind);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    public final String getTitle() {
        return this.name;
    }

    public final Map<FilterKey, FilterOption2> getFilters2() {
        return this.filters;
    }

    public final RGCollectionContentKind getContentKind() {
        return this.contentKind;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final String getSortKey() {
        // The sort key is the default card URL built for this tag.
        return CollectionCardSource.CardUrls.getDefaultCardUrl(this);
    }

    public final String getCollectionId() {
        // Returns the fixed tagType "tag", not the tag's own id.
        return this.tagType;
    }

    public final String getCardUrl(RGCollectionContentKind rGCollectionContentKind) {
        return CollectionCardSource.CardUrls.buildCardUrl(this, rGCollectionContentKind);
    }
}
