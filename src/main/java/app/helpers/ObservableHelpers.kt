package app.helpers

import io.reactivex.functions.Consumer

/**
 * Subscriber helpers for requests whose own callback already handles the answer.
 */
object ObservableHelpers {
    /** Takes the result and does nothing more (MarkAllEpisodesUnwatched: ShowFetchHandler has stored the show). */
    @JvmField
    val resultConsumer: Consumer<Any> = Consumer { }
}
