package app.catalog

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind

/**
 * The content kind of a browse collection (both, movie or show): the API's collection content
 * kind. As a CollectionBackground it is what a collection gives as its load state.
 */
typealias MediaKind = RGCollectionContentKind
