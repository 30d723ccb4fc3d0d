package app.links

import app.content.VideoLink
import app.mapping.TargetMapper
import cast.Target

/** Video links as TVs play them. */
object LinkUtils {
    /** The link as a TV target (TargetMapper.toTarget); null for a site no TV app plays. */
    @JvmStatic
    fun toLink(link: VideoLink): Target? = TargetMapper.toTarget(link)
}
