package app.filter

import app.content.Episode

/** An episode's seen state and id, as the unavailable-episode flow reads them. */
class EpisodeStatus {
    companion object {
        /** Seen by the user: the episode's title record is marked watched. */
        @JvmStatic
        fun isWatched(episode: Episode): Boolean {
            val item = episode.getItem()
            checkNotNull(item)
            return item.isSeen()
        }

        /** The episode's id (ItemSource's id), as analytics events carry it. */
        @JvmStatic
        fun rgIdOf(episode: Episode): String = ItemSource.ItemFields.getId(episode)
    }
}
