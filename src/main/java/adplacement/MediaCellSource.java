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
}
