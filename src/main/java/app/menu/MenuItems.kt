package app.menu

import app.deeplink.RGRouter
import app.deeplink.RGRouter2
import app.model.OneTimePrompt

/**
 * The router's queue of one-time prompts, as the remote overlay reaches it.
 */
object RGApplication

/** The queued prompts among the given ones (RGRouter2.promptsFor). */
fun RGApplication.observeMenuItems(prompts: List<OneTimePrompt>): io.reactivex.Observable<OneTimePrompt> =
    RGRouter2.promptsFor(RGRouter.INSTANCE, prompts)

/** Drops the given prompts from the queue (RGRouter2.removeMenuItems). */
fun RGApplication.removeMenuItems(prompts: List<OneTimePrompt>) =
    RGRouter2.removeMenuItems(RGRouter.INSTANCE, prompts)
