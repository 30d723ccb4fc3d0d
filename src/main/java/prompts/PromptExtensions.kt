@file:JvmName("PromptExtensions")

package prompts

import app.deeplink.RGRouter
import app.model.OneTimePrompt

/**
 * Queues the prompts behind those already waiting in RGRouter.eventQueue; the screens that
 * observe the queue show them.
 */
fun PromptManager.present(prompts: List<OneTimePrompt>) {
    val queue = ArrayList<OneTimePrompt>(RGRouter.eventQueue.value ?: emptyList<OneTimePrompt>())
    queue.addAll(prompts)
    RGRouter.eventQueue.accept(queue)
}
