/*
 * Resolves a media-content id to one stored Season record with a linked MediaTitle and VideoLink,
 * the same way Episode does. updateFromMap hands the title a copy of the map with a derived
 * "sources" list. It then resolves each listed episode id through Episode.getOrCreate and replaces
 * the season's episodes with them, ordered by number and stamped with the season and show ids.
 * refreshWatchedStatus derives the title's watched flag from that list.
 */
package app.content

import app.filter.ImageSource
import app.filter.ItemSource
import app.util.AppUtils
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import realmaccess.RealmProvider

open class Season : RealmObject(), ItemSource, ImageSource {

    companion object {

        // The names callers use for getOrCreate.
        fun find(rgId: String, values: Map<String, Any?>?, realm: Realm?): Season? = getOrCreate(rgId, values, realm)

        fun findByKey(rgId: String, values: Map<String, Any?>?, realm: Realm?): Season? = getOrCreate(rgId, values, realm)

        fun findOrCreate(rgId: String, values: Map<String, Any?>?, realm: Realm?): Season? = getOrCreate(rgId, values, realm)

        fun getOrCreate(rgId: String, values: Map<String, Any?>?, realm: Realm?): Season? {

            // Returns null for an empty id or one whose first part names another content type;
            // otherwise the key is "season-" plus the id without a season prefix.
            if (rgId.isEmpty()) return null
            var seasonId = rgId
            val firstPart = rgId.split("-").firstOrNull()
            val type = RGMediaContentType.fromRawValue(firstPart ?: "")
            if (type != null) {
                if (type == RGMediaContentType.season) {
                    seasonId = rgId.split("-").toMutableList().apply {
                        removeAt(0)
                    }.joinToString("-")
                } else return null
            }

            val primaryKey = "season-$seasonId"

            val realmInstance = realm ?: RealmProvider.instance.realm
            val season = realmInstance.where(Season::class.java).equalTo("_pKey", primaryKey).findFirst()
            if (season == null) {
                AppUtils.runInTransaction(realmInstance) {
                    val e = Season()
                    e.pKey = primaryKey
                    val content = realmInstance.where(MediaTitle::class.java).equalTo("_pKey", primaryKey).findFirst()
                            ?: MediaTitle().apply { this.primaryKey = primaryKey }
                    content.externalId = rgId
                    content.setContentType(RGMediaContentType.season)
                    content.tagline = "${RGMediaContentType.season.rawValue}/$rgId"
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
                    // Runs before insert, so the episodes it resolves are linked in the stored
                    // season.
                    values?.let { v -> e.updateFromMap(v) }
                    realmInstance.insert(e)
                }
                return realmInstance.where(Season::class.java).equalTo("_pKey", primaryKey).findFirst()
            }
            // Unlike Episode, this update opens no transaction, so with a map the caller must
            // already be in one, since Realm rejects changes to a managed record outside it.
            values?.let {
                season.updateFromMap(it)
            }
            return season
        }
    }

    @PrimaryKey
    @io.realm.annotations.RealmField("_pKey")
    var pKey: String = ""

    var media: MediaTitle? = null

    override fun getContentId(): String = ItemSource.ItemFields.getItemName(this)

    override fun getItem(): MediaTitle? = media

    var sequenceNumber: Int = 0 // season order on show

    /** The season's number on the show (sequenceNumber). */
    fun getNumber(): Int = sequenceNumber

    /** The season as it changes (Realm's asFlowable). */
    fun asObservable(): io.reactivex.Flowable<Season> = asFlowable()

    var episodes = RealmList<Episode>()

    /**
     * Never set by updateFromMap; its current value is copied onto every listed episode.
     */
    var showId: String = ""

    fun updateFromMap(values: Map<String, Any?>) {
        val defaultValues = values.toMutableMap().apply {

            // "source_name-access_type" for every source that has both values
            fun getClassifications(): List<String>? {
                // Example: sources [{"source_name": "X", "access_type": 2}, {"source_name": "Y"}]
                // give ["X-2"]; a non-Int access_type also drops the entry.
                val availability = this.get("availability") as? Map<String, Any?>
                return availability?.let { av ->
                    val sources = av["sources"] as? List<Map<String, Any?>>
                    sources?.let { s ->
                        s.mapNotNull {
                            val name = it["source_name"] as? String
                            val t = it["access_type"] as? Int
                            if (name != null && t != null) "$name-$t" else null
                        }
                    }
                }
            }

            // Without availability or sources the title still receives an empty "sources" list.
            put("sources", getClassifications() ?: emptyList<String>())
        }
        media?.updateFromMap(defaultValues)

        // A missing or non-list "episodes" value empties the season's episodes below.
        val episodeIds = values["episodes"] as? List<String> ?: listOf()

        val episodes = episodeIds.map {
            // Episodes are found or created but not updated, since no data is passed. An id naming
            // another content type yields null and is dropped, and a repeated id adds the same
            // record twice.
            val episode = Episode.getOrCreate(it, null, realm)
            episode
        }.filterNotNull().toMutableList()
        // sortWith is stable, so episodes with equal numbers keep the order of the id list.
        episodes.sortWith(compareBy { it.number })
        // Only an Int "number" counts; a Double leaves sequenceNumber unchanged.
        sequenceNumber = values["number"] as? Int ?: sequenceNumber
        media!!.tagline = "show/$showId/${ItemSource.ItemFields.getItemSummary(this)}"
        episodes.forEach {
            it.seasonId = ItemSource.ItemFields.getItemSummary(this)
            it.showId = showId
        }
        this.episodes.apply {
            clear()
            addAll(episodes)
        }
    }

    fun refreshWatchedStatus() {
        val primaryKey = pKey
        val realm: Realm? = this.realm
        // The title shares the season's key, as getOrCreate stores it; a key whose first part
        // names no content type skips the lookup.
        val mt = if (primaryKey.isNotEmpty() && RGMediaContentType.fromRawValue(primaryKey.split("-").first()) != null) {
            val instance = realm ?: RealmProvider.instance.realm
            instance.where(MediaTitle::class.java).equalTo("_pKey", primaryKey).findFirst()

        } else null
        // Without a title record the flag stays as it is; otherwise it is written on a managed
        // record, so the caller must be in a write transaction.
        if (mt == null) return
        // isItemReleased reads the episode's seen state (MediaTitle.isReleased is isWatched).
        val hasUnreleasedEpisodes = !episodes.all {
            ItemSource.ItemFields.isItemReleased(it)
        }

        // True only when every episode is seen. With no episodes, all() is true, so watched is
        // set.
        mt.watched = !hasUnreleasedEpisodes
    }

    /**
     * The season's title record, which holds its seen state (watched); the season header binds
     * its mark-seen button to it. Null when the season has no record.
     */
    fun getScores(): MediaTitle? = media
}
