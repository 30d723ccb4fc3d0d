package app.player

import app.analytics.tracking.AnalyticsTracker
import app.content.MediaTitle
import com.google.android.youtube.player.YouTubePlayer
import java.lang.ref.WeakReference

/**
 * Follows the trailer player of a screen (owner): each start of playback is tracked as a trailer
 * play of the title, the first as started by the screen itself and later ones as replays. The title
 * is held weakly. kind names the screen's player (2: the trailer screen).
 */
class PlayerEventListener(
    val content: WeakReference<MediaTitle?>,
    val owner: Any,
    val kind: Int
) : YouTubePlayer.PlaybackEventListener {

    private var played = false

    override fun onPlaying() {
        val title = content.get() ?: return
        val trailer = title.trailer ?: return
        AnalyticsTracker.INSTANCE.trackContentEvent(
            title.contentTypeEnum, title.rgId, trailer.videoId, trailer.source, !played, null, played
        )
        played = true
    }

    override fun onPaused() {}

    override fun onStopped() {}

    override fun onBuffering(isBuffering: Boolean) {}

    override fun onSeekTo(newPositionMillis: Int) {}
}
