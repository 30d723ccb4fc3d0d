package adplacement;

import io.reactivex.Observable;

/**
 * Streams a media cell exposes for its banner type, availability flag and two text lines.
 */
public interface MediaCellSource {

    Observable<CellBannerType> getCellBannerType();

    Observable<Boolean> isAvailable();

    Observable<String> getPrimaryText();

    Observable<String> getSecondaryText();

    // The names the poster banner (app.media.cards.MediaItemView) reads them by.

    /** The banner type. */
    default Observable<CellBannerType> bannerType() {
        return getCellBannerType();
    }

    /** Whether the title is available, which shows the TV badge. */
    default Observable<Boolean> visibility() {
        return isAvailable();
    }

    /** The release-state or availability label ("Coming Soon", "Rent"...). */
    default Observable<String> releaseState() {
        return getPrimaryText();
    }

    /** The key of the title's primary source on the user's services, for its logo. */
    default Observable<String> primarySourceKey() {
        return getSecondaryText();
    }
}
