/*
 * Immutable value grouping a listing's attributes: browse section, row, row type, page,
 * similar-title id, availability, tracking state and grid cell position. The constructor requires
 * the four strings to be non-null, and equals, hashCode and toString each cover all eight fields
 * in the same order, so equal attribute sets hash equally.
 */
package app.model;

import app.event.AvailabilityState;
import app.event.BrowseSource;
import app.event.WatchStatus;
import grid2.CellPosition;

public final class MixpanelListingAttributes {
    public final AvailabilityState availability;
    public final CellPosition cellPosition;
    public final String idSimilar;
    public final String page;
    public final String row;
    public final String rowType;
    public final BrowseSource section;
    public final WatchStatus trackingState;

    public MixpanelListingAttributes(BrowseSource section2, String row2, String rowType2, String page2, String idSimilar2, AvailabilityState availability2, WatchStatus trackingState2, CellPosition cellPosition2) {
        // Only row, rowType, page and idSimilar are checked; section, availability, trackingState
        // and cellPosition are stored unchecked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(row2, "row");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowType2, "rowType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(page2, "page");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(idSimilar2, "idSimilar");
        this.section = section2;
        this.row = row2;
        this.rowType = rowType2;
        this.page = page2;
        this.idSimilar = idSimilar2;
        this.availability = availability2;
        this.trackingState = trackingState2;
        this.cellPosition = cellPosition2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MixpanelListingAttributes)) {
            return false;
        }
        MixpanelListingAttributes mixpanelListingAttributes = (MixpanelListingAttributes) obj;
        // section, availability and trackingState compare by reference with !=, while the strings
        // and cellPosition go through null-safe equals; the first mismatch returns false.
        if (this.section != mixpanelListingAttributes.section) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.row, mixpanelListingAttributes.row)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rowType, mixpanelListingAttributes.rowType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.page, mixpanelListingAttributes.page)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.idSimilar, mixpanelListingAttributes.idSimilar)) {
            return false;
        }
        if (this.availability != mixpanelListingAttributes.availability) {
            return false;
        }
        if (this.trackingState != mixpanelListingAttributes.trackingState) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cellPosition, mixpanelListingAttributes.cellPosition)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds the hash outward from section.hashCode() * 31, feeding row, rowType, page and
        // idSimilar through combineHash in that order, then adds availability and trackingState,
        // each followed by * 31. section, availability and trackingState are dereferenced with no
        // null check, so hashCode needs all three non-null.
        int g = (((cardstack.view.CardStackUtils.combineHash(this.idSimilar, cardstack.view.CardStackUtils.combineHash(this.page, cardstack.view.CardStackUtils.combineHash(this.rowType, cardstack.view.CardStackUtils.combineHash(this.row, this.section.hashCode() * 31, 31), 31), 31), 31) + this.availability.hashCode()) * 31) + this.trackingState.hashCode()) * 31;
        CellPosition cellPosition2 = this.cellPosition;
        // cellPosition is the only field here that may be null; it then adds 0.
        return g + (cellPosition2 == null ? 0 : cellPosition2.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder a = new StringBuilder("RGMixpanelEventListingAttributes(section=");
        a.append((Object) this.section);
        a.append(", row=");
        a.append(this.row);
        a.append(", rowType=");
        a.append(this.rowType);
        a.append(", page=");
        a.append(this.page);
        a.append(", idSimilar=");
        a.append(this.idSimilar);
        a.append(", availability=");
        a.append((Object) this.availability);
        a.append(", trackingState=");
        a.append((Object) this.trackingState);
        a.append(", cellPosition=");
        a.append((Object) this.cellPosition);
        a.append(')');
        return a.toString();
    }
}
