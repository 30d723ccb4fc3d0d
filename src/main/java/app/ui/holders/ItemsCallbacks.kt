package app.ui.holders

import app.content.MediaTitle

/** CardRowHolder's items callback: CardListBinder rebuilds the details strip from the titles. */
object OnItemsLoaded : (CardRowHolder, ArrayList<MediaTitle>) -> Unit {
    override fun invoke(holder: CardRowHolder, titles: ArrayList<MediaTitle>) {
        CardListBinder.INSTANCE.invoke(holder, titles)
    }
}

/** CardRowHolder's error callback: ErrorReporter logs the error and leaves the views as they are. */
object OnItemsFailed : (CardRowHolder, Throwable) -> Unit {
    override fun invoke(holder: CardRowHolder, error: Throwable) {
        ErrorReporter.instance.invoke(holder, error)
    }
}
