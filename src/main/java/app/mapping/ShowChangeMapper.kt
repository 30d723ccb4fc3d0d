package app.mapping

import app.content.Show
import io.reactivex.functions.Function

/** A show's changes as whether it is tracked: the episode selector waits for it to become tracked. */
object ShowChangeMapper : Function<Show, Boolean> {
    override fun apply(show: Show): Boolean = show.isMediaTracked()
}
