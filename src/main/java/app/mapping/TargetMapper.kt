package app.mapping

import app.content.VideoLink
import cast.Target

/** A trailer as what a TV plays it from: its site ("youtube", "vimeo") and its id there. */
object TargetMapper {
    /** Null for any other site, or a link without an id. */
    @JvmStatic
    fun toTarget(link: VideoLink): Target? {
        val videoId = link.siteKey ?: return null
        return when (link.site) {
            "youtube" -> Target.YouTube(videoId)
            "vimeo" -> Target.Vimeo(videoId)
            else -> null
        }
    }
}
