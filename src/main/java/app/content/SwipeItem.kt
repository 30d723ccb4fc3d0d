/*
 * Stores one match of a swipe session as a Realm object. populate takes a swipe content item,
 * finds or creates the matching show or movie record in this object's realm, refreshes that record
 * from the item's partial content, and links it as media. It also copies the item's like count
 * into position. The companion is the factory RealmCreator uses to make blank instances before
 * populating them.
 */
package app.content

import app.filter.ObjectFactory
import app.filter.RealmCreator
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSwipeWithFriendsContentItem
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SwipeItem : RealmObject(), RealmCreator<RGSwipeWithFriendsContentItem> {

    /**
     * SwipeSession.populate builds this key as "<session key>-<title key>", so the same title in
     * the same session always maps to one row.
     */
    @PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    var pKey: String = ""

    override var primaryKey: String
        get() = pKey
        set(value) {
            pKey = value
        }

    /**
     * Stays null until populate finds a show or movie. It also stays null for any other content
     * type, or when findOrCreate returns null.
     */
    var media: MediaTitle? = null

    /**
     * Holds the item's swipeLikes count rather than an index in any list.
     */
    var position: Int = 0

    /** The match's identity: its key (session key and title key). */
    val id: String
        get() = pKey

    override fun populate(id: RGSwipeWithFriendsContentItem) {
        id as RGSwipeWithFriendsContentItem

        // Content types other than show and movie leave media as it was. position is still set
        // below.
        when (id.contentType) {
            RGMediaContentType.show ->
                media = Show.findOrCreate(
                    id.id,
                    null,
                    realm
                )?.showInfo?.also { show ->
                    id.toContentPartial()?.let {
                        // The record is refreshed only when toContentPartial gives a value.
                        // Otherwise the stored record is linked unchanged.
                        show.updateFromPartial(it)
                    }
                }

            RGMediaContentType.movie ->
                media = MovieItem.findOrCreate(
                    id.id,
                    null,
                    realm
                )?.details?.also { movie ->
                    id.toContentPartial()?.let {
                        movie.updateFromPartial(it)
                    }
                }

            else -> {}
        }

        position = id.swipeLikes
    }

    companion object : ObjectFactory<SwipeItem, RGSwipeWithFriendsContentItem> {
        override fun create(): SwipeItem {
            return SwipeItem()
        }
    }
}
