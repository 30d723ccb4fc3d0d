/*
 * Resolves a media-content id to one stored Episode record, creating it on first sight with a
 * linked MediaTitle and VideoLink, and merges content-service map data into it. getOrCreate turns
 * the id into a primary key of the form "episode-<id>". It works in the Realm instance passed in,
 * or the provider's default, and returns the managed record. updateFromMap fills in the numbers,
 * show and season ids and neighbour ids, then rewrites the title's tagline from them, so media
 * must already be linked.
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

open class Episode : RealmObject(), ItemSource, ImageSource {

    companion object {

        /** This companion, for Java callers that name it COMPANION. */
        @JvmField
        val COMPANION: Companion = this

        // The names callers use for getOrCreate.
        fun find(rgId: String, values: Map<String, Any?>?, realm: Realm?): Episode? = getOrCreate(rgId, values, realm)

        fun findOrCreate(rgId: String, values: Map<String, Any?>?, realm: Realm?): Episode? = getOrCreate(rgId, values, realm)

        fun fetchEpisode(rgId: String, values: Map<String, Any?>?, realm: Realm?): Episode? = getOrCreate(rgId, values, realm)

        fun findByKey(rgId: String, values: Map<String, Any?>?, realm: Realm?): Episode? = getOrCreate(rgId, values, realm)

        /**
         * Returns null for an empty id, or for one whose first dash-separated part names a content
         * type other than episode.
         */
        fun getOrCreate(rgId: String, values: Map<String, Any?>?, realm: Realm?): Episode? {

            if (rgId.isEmpty()) return null
            var episodeId = rgId
            val firstPart = rgId.split("-").firstOrNull()
            val type = RGMediaContentType.fromRawValue(firstPart ?: "")
            if (type != null) {
                if (type == RGMediaContentType.episode) {
                    // A recognized episode prefix is dropped and the rest rejoined, so the key
                    // gets exactly one "episode-" prefix; an unrecognized first part keeps the
                    // whole id, so "abc-7" gives the key "episode-abc-7".
                    episodeId = rgId.split("-").toMutableList().apply {
                        removeAt(0)
                    }.joinToString("-")
                } else return null
            }

            val primaryKey = "episode-$episodeId"

            val realmInstance = realm ?: RealmProvider.instance.realm
            val episode = realmInstance.where(Episode::class.java).equalTo("_pKey", primaryKey).findFirst()
            if (episode == null) {
                AppUtils.runInTransaction(realmInstance) {
                    val e = Episode()
                    e.pKey = primaryKey
                    // A title already stored under the same key is reused; externalId keeps the id
                    // exactly as passed in, prefix included.
                    val content = realmInstance.where(MediaTitle::class.java).equalTo("_pKey", primaryKey).findFirst()
                        ?: MediaTitle().apply { this.primaryKey = primaryKey }
                    content.externalId = rgId
                    content.setContentType(RGMediaContentType.episode)
                    content.tagline = "${RGMediaContentType.episode.rawValue}/$rgId"
                    val videoLink = if (primaryKey.isNotEmpty()) {
                        realmInstance.where(VideoLink::class.java).equalTo("_pKey", primaryKey).findFirst() ?: run {
                            AppUtils.runInTransaction(realmInstance) {
                                realmInstance.createObject(VideoLink::class.java, primaryKey)
                            }
                            realmInstance.where(VideoLink::class.java).equalTo("_pKey", primaryKey).findFirst()
                        }
                    } else null
                    content.trailer = videoLink
                    e.media = content
                    // The map is applied before insert, so the inserted copy carries its values,
                    // and the tagline from updateFromMap replaces the one set above.
                    values?.let { v -> e.updateFromMap(v) }
                    // insert copies the unmanaged object into Realm and returns nothing, which is
                    // why the record is queried again below.
                    realmInstance.insert(e)
                }

                return realmInstance.where(Episode::class.java).equalTo("_pKey", primaryKey).findFirst()
            }
            // An existing record is updated inside a transaction because it is managed; a null map
            // returns it unchanged.
            values?.let { v ->
                AppUtils.runInTransaction(realmInstance) { episode.updateFromMap(v) }
            }
            return episode
        }
    }

    @PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    var pKey: String = ""

    var media: MediaTitle? = null

    override fun getContentId(): String = ItemSource.ItemFields.getItemName(this)

    override fun getItem(): MediaTitle? = media

    var sequenceNumber: Int = 0

    var number: Int = 0

    var showId: String = ""

    var seasonId: String = ""

    var available: Boolean = false

    var watched: Boolean = false

    var sortKey: Double = 0.0

    /** sortKey, the number the tracking service orders episodes by. */
    fun getEpisodeNumber(): Double = sortKey

    /** The episode's place in the show (sortKey), as the unavailable-episode flow orders by. */
    fun getPosition(): Double = sortKey

    /** The episode's id (ItemSource's id), as the players are handed it. */
    fun getRgId(): String = ItemSource.ItemFields.getId(this)

    fun getId(): String = ItemSource.ItemFields.getId(this)

    /** The number of the episode's season (sequenceNumber, the S of formatEpisodeCode). */
    fun getSeasonNumber(): Int = sequenceNumber

    fun getTitle(): String? = media?.getTitle()

    /** The record as it changes (Realm's asFlowable, under its proxy accessor name). */
    fun c5(): io.reactivex.Flowable<Episode> = asFlowable()

    var previousEpisodeId: String = ""
    var nextEpisodeId: String = ""

    fun updateFromMap(values: Map<String, Any?>) {
        // When media is null this call is skipped, but the tagline line below throws.
        media?.updateFromMap(values)
        // "number" may be an Int or a Double, but "sequence_number" counts only as a Double, so an
        // Int there leaves sequenceNumber and sortKey unchanged. Example: {"number": 3.0,
        // "sequence_number": 2.0} gives number 3, sequenceNumber 2 and sortKey 2.0.
        number = values["number"] as? Int ?: (values["number"] as? Double)?.toInt() ?: number
        sequenceNumber = (values["sequence_number"] as? Double)?.toInt() ?: sequenceNumber
        seasonId = values["season_id"] as? String ?: seasonId
        showId = values["show_id"] as? String ?: showId
        // Built after showId and seasonId are assigned, so it uses the new values.
        media!!.tagline = "show/$showId/$seasonId/${ItemSource.ItemFields.getItemSummary(this)}"
        sortKey = values["sequence_number"] as? Double ?: sortKey

        (values["previous_next_episodes"] as? Map<String, Any?>)?.let {
            // A missing or null key keeps the current neighbour id.
            previousEpisodeId = it["previous_episode_id"] as String? ?: previousEpisodeId
            nextEpisodeId = it["next_episode_id"] as String? ?: nextEpisodeId
        }
    }

    fun isItemReleased(): Boolean = ItemSource.ItemFields.isItemReleased(this)

    /**
     * Pads each number to at least two digits without truncating: season 1, episode 5 gives
     * "S01E05"; season 123 gives "S123E05".
     */
    fun formatEpisodeCode(): String {
        return "S${sequenceNumber.toString().padStart(2, '0')}E${number.toString().padStart(2, '0')}"
    }

    /** Where the episode can be watched, from its title record; null when the record is missing. */
    fun getAvailability(): Availability? = media?.let { Availability.of(it) }
}
