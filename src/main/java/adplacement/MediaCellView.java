/*
 * The contract a media card binds to: streams for each text, image list and rating, the banner
 * streams from MediaCellSource, impression context, and two callbacks that take the cell's
 * collection and grid position.
 */
package adplacement;

import app.event.PromoSurface;

import grid2.CellPosition;

import impression.ImpressionContextProvider;

import io.reactivex.Observable;

import java.util.List;

public interface MediaCellView extends ImpressionContextProvider, MediaCellSource {

    Observable<String> getAvailabilityText();

    Observable<String> getSubtitle();

    Observable<String> getSubtitleSource();

    void logEvent(MediaCollectionItem collection, PromoSurface promoSurface, CellPosition position);

    void logImpression(MediaCollectionItem collection, CellPosition position);

    Observable<List<String>> getImageUrls();

    Observable<String> getRatingText();

    Observable<String> getTitle();
}
