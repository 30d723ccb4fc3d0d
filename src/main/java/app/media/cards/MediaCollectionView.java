package app.media.cards;

import adplacement.MediaCollectionItem;

/**
 * A view that shows a collection of media (a grid or a carousel) and is bound to the collection
 * that feeds it.
 */
public interface MediaCollectionView {
    void bindPresenter(MediaCollectionItem itemSource);
}
