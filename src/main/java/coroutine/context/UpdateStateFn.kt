/*
 * Fold step for updateThreadContext: it updates each ThreadContextElement and stores the element
 * and its returned value at the current index, which then advances; other elements leave the state
 * unchanged.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class UpdateStateFn : (
ErrorHandlerCallback,
CoroutineContext.Element) -> ErrorHandlerCallback {

    override fun invoke(p1: ErrorHandlerCallback, p2: CoroutineContext.Element) = p1.apply {
        if (p2 is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            val element = p2 as ThreadContextElement<Any?>
            val ud = element.updateThreadContext(context)
            values[index] = ud
            elements[index++] = element
        }
    }
}
