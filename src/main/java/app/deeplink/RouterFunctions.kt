/*
 * Kotlin extension functions on RGRouter that forward to RGRouter2's statics, passing the receiver
 * as the router.
 */
package app.deeplink

import android.content.Context
import app.model.OneTimePrompt
import grid2.CellPosition

/*
 * The router's functions as Kotlin screens import them (app.deeplink.removeMenuItems, ...); each
 * passes on to RGRouter2.
 */

fun RGRouter.removeMenuItems(prompts: List<OneTimePrompt>) = RGRouter2.removeMenuItems(this, prompts)

/**
 * Returns RGRouter2.promptsFor's Observable as is; nothing subscribes here.
 */
fun RGRouter.observeMenuItems(prompts: List<OneTimePrompt>): io.reactivex.Observable<OneTimePrompt> =
    RGRouter2.promptsFor(this, prompts)

/**
 * Passes null for the launch option and completion, and 6 as the mask.
 */
fun RGRouter.navigateHome(context: Context) = RGRouter2.`launch$default`(this, context, null, null, 6)

fun RGRouter.browseById(rgId: String, cellPosition: CellPosition?) = RGRouter2.presentPerson(this, rgId, cellPosition)

fun RGRouter.showMessage(message: String) = RGRouter2.showMessage(this, message)
