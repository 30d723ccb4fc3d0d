package adplacement;

import app.details.SessionListener;

import app.event.PromoSurface;

import grid2.CellPosition;

import io.reactivex.Observable;

import java.util.List;

/**
 * Smaller cell contract: title, images and accessibility text, plus session callbacks from
 * SessionListener.
 */
public interface MediaCellInfo extends MediaCellSource, SessionListener {

    Observable<String> getAccessibilityText();

    void logEvent(MediaCollectionItem collection, PromoSurface promoSurface, CellPosition position);

    Observable<List<String>> getImageUrls();

    Observable<String> getTitle();

    /** The key of the title's primary source, for the promoted card's "Play On" line. */
    default Observable<String> getPrimarySource() {
        return getSecondaryText();
    }
}
