package listing;

import adplacement.MediaCollectionItem;

/**
 * The states a media collection's list shows, under the name the mappers use: ListState.EmptyState
 * is MediaCollectionItem.EmptyState (the message and the empty-state type of a collection with no
 * items), inherited from MediaCollectionItem. Nothing implements this type.
 */
public interface ListState extends MediaCollectionItem {
}
