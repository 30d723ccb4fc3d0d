/*
 * Builds a fixed collection card for one decade: the constructor derives the title, slug,
 * collection type and a single decade filter from the number, and the getters hand those fields to
 * the CollectionCardSource interface. The CardUrls helpers then produce the sort key and card URLs
 * from this object, and identity rests on the decade alone.
 */
package app.catalog;

import app.filter.CollectionCardSource;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class DecadeCollection implements CollectionCardSource {
    public String slug;
    public RGCollectionContentKind contentKind;
    public String title;
    public String type;
    public final int decade;
    public Map<FilterKey, FilterOption2> filters;

    /**
     * For decade 1990 the title becomes "Decade: 1990s", the slug "1990", and the filter map holds
     * one entry pairing FilterKey.decade with a DecadeOption for 1990; no check limits the value,
     * so 0 or a negative number passes through unchanged.
     */
    public DecadeCollection(int decade) {
        this.decade = decade;
        this.title = "Decade: " + decade + "s";
        this.slug = String.valueOf(decade);
        this.contentKind = RGCollectionContentKind.both;
        this.type = "decade";
        this.filters = MapsKt.mutableMapOf(new Pair<>(FilterKey.decade, new FilterOption2.DecadeOption(decade)));
    }


    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public Map<FilterKey, FilterOption2> getFilters2() {
        return this.filters;
    }

    @Override
    public RGCollectionContentKind getContentKind() {
        return this.contentKind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DecadeCollection)) {
            return false;
        } else {
            DecadeCollection that = (DecadeCollection) other;
            return this.decade == that.decade;
        }
    }

    @Override
    public String getSlug() {
        return this.slug;
    }

    @Override
    public int hashCode() {
        return this.decade;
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

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RGDecade(id=");
        builder.append(this.decade);
        builder.append(')');
        return builder.toString();
    }
}
