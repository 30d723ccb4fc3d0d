/*
 * Keeps a stored movie record under a "movie-" primary key, with most of its data held in a shared
 * MediaTitle, and finds or creates such records from ids that may carry a content-type prefix.
 * findOrCreate normalises the id and reads the record from the given Realm or the default one. On
 * a miss it builds the movie, its MediaTitle and a VideoLink trailer in one transaction, then
 * reads the stored copy back. Incoming field maps go through applyData both on creation and on
 * every later lookup, so a found record is refreshed in place. The watched and favorite flags read
 * and write the MediaTitle, so details must be set before they are used.
 */
package app.content

import app.filter.ImageSource
import app.filter.ItemSource
import app.util.AppUtils
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import realmaccess.RealmProvider

open class MovieItem: RealmObject(), ItemSource, ImageSource {

    /**
     * Stored under the field name _pKey, which every query in findOrCreate filters on. It holds
     * the full prefixed key, such as movie-123.
     */
    @PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    open var rgId = ""
    var details: MediaTitle? = null

    open fun isSaved(): Boolean = details!!.isWatchlisted

    var runtime: Int = 0
    /**
     * Passes the map to the MediaTitle when there is one. Runtime is replaced only when the map
     * holds an Int under "runtime"; a missing key, or a value of any other type, leaves the
     * current runtime as it is.
     */
    fun applyData(data: Map<String, Any>) {
        details?.updateFromMap(data)
        val runtime0: Int? = data["runtime"] as? Int
        runtime = runtime0 ?: runtime
    }

    /**
     * ItemSource is handed the MediaTitle, not the movie record itself.
     */
    override fun getItem(): MediaTitle? = details

    /** The movie's key, the same as its title's (MediaTitle.getId). */
    fun getId(): String = rgId

    /** The movie's title data (details). */
    fun getTitle(): MediaTitle? = details

    /** The external id of the movie's title data (details). */
    fun getExternalId(): String? = details?.getExternalId()

    override fun getContentId(): String = ItemSource.ItemFields.getItemName(this)

    open var watched: Boolean
        get() = details!!.watched
        set(value) {
            details!!.watched = value
        }
    /**
     * Like watched, this flag lives on details, and it is the same flag that isSaved reads.
     */
    open var favorite: Boolean
        get() = details!!.isWatchlisted
        set(value) {
            details!!.isWatchlisted = value
        }

    companion object {

        // The names callers use for findOrCreate.
        fun find(rgId: String, mediaData: Map<String, Any>?, realm: Realm?): MovieItem? = findOrCreate(rgId, mediaData, realm)

        fun findById(rgId: String, mediaData: Map<String, Any>?, realm: Realm?): MovieItem? = findOrCreate(rgId, mediaData, realm)

        fun findByKey(rgId: String, mediaData: Map<String, Any>?, realm: Realm?): MovieItem? = findOrCreate(rgId, mediaData, realm)

        fun fromMap(rgId: String, mediaData: Map<String, Any>?, realm: Realm?): MovieItem? = findOrCreate(rgId, mediaData, realm)


        fun findOrCreate(
            rgId0: String,
            mediaData: Map<String, Any>?,
            realm0: Realm?
        ): MovieItem? {

            // An empty id yields null without touching the database.
            if (rgId0.isEmpty()) {
                return null
            }

            // Ids may carry a content-type prefix ("movie-..."); only movies are accepted and the prefix is dropped
            val type = rgId0.split("-").firstOrNull()
            val type0 = RGMediaContentType.fromRawValue(type ?: "")
            // With a known type, the first dash segment is dropped and the rest rejoined:
            // movie-123-abc becomes 123-abc, while show-5 returns null. When the first segment is
            // not a known type, the id is kept whole.
            val rgId = if (type0 != null) {
                if (type0 != RGMediaContentType.movie) {
                    return null
                }
                MutableList(rgId0.split("-").size) { rgId0.split("-")[it] }.apply {
                    removeAt(0)
                }.joinToString("-")
            } else {
                rgId0
            }

            // Every stored movie key gets the prefix, so the ids movie-123 and 123 resolve to the
            // same record, movie-123.
            val _pKey = "movie-$rgId"
            val realm = realm0 ?: RealmProvider.instance.realm
            val mediaItem = realm.where(MovieItem::class.java).equalTo("_pKey", _pKey).findFirst()

            if (mediaItem == null) {

                // On a miss, the movie, a MediaTitle under the same key (reused if already stored,
                // otherwise new) and the trailer are all built inside this one transaction.
                AppUtils.runInTransaction(realm) {

                    val mediaItem0 = MovieItem().apply {
                        this.rgId = _pKey
                    }
                    var data = realm.where(MediaTitle::class.java).equalTo("_pKey", _pKey).findFirst()
                    data ?: run {
                        data = MediaTitle().apply {
                            primaryKey = _pKey
                        }
                    }
                    mediaItem0.details = data

                    // The external id and the tagline take the id as passed in, prefix included,
                    // not the stripped one. The tagline is the movie type's raw value, a slash,
                    // then that id.
                    mediaItem0.details!!.externalId = rgId0
                    mediaItem0.details!!.setContentType(RGMediaContentType.movie)
                    mediaItem0.details!!.tagline = "${RGMediaContentType.movie.rawValue}/$rgId0"

                    val videoLink = if (_pKey.isNotEmpty()) {
                        // A missing VideoLink is saved through SaveVideoLinkBlock with no data and
                        // then read back, so the trailer points at the stored link.
                        realm.where(VideoLink::class.java).equalTo("_pKey", _pKey).findFirst() ?: run {
                            AppUtils.runInTransaction(realm, SaveVideoLinkBlock(_pKey, null, realm))
                            realm.where(VideoLink::class.java).equalTo("_pKey", _pKey).findFirst()
                        }
                    } else {
                        null
                    }

                    mediaItem0.details!!.trailer = videoLink

                    // Data is applied before insert, so the first stored copy already carries it.
                    mediaData?.let {
                        mediaItem0.applyData(it)
                    }
                    realm.insert(mediaItem0)
                }
                // Realm's insert does not hand back a managed object, so the record is queried
                // again to return the stored copy.
                return realm.where(MovieItem::class.java).equalTo("_pKey", _pKey).findFirst()
            } else {
                // A found record is updated in place. Realm accepts writes to a managed object
                // only inside a write transaction, and this branch does not open one itself.
                mediaData?.let {
                    mediaItem.applyData(it)
                }
                return mediaItem
            }
        }
    }
}
