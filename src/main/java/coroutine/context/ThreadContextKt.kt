/*
 * Sets and later undoes the state of a context's ThreadContextElements. restoreThreadContext must
 * get the state that updateThreadContext returned, together with the same context.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

val noThreadElements: Symbol = Symbol("NO_THREAD_ELEMENTS", 9)

val countFn: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element -> CountElementsFn()(countOrElement, element) }

val findElementFn: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element -> FindElementFn()(found, element) }

/**
 * Updates the thread context from the [ThreadContextElement]s of [context].
 * Returns the state that [restoreThreadContext] takes to restore it.
 */
public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING")
    val oldState = oldState ?: context.fold(0, countFn)!!
    return when {
        oldState == 0 -> noThreadElements
        oldState is Int -> context.fold(ErrorHandlerCallback(context, oldState), updateStateFn)
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

val updateStateFn: (ErrorHandlerCallback, CoroutineContext.Element) -> ErrorHandlerCallback =
    { state, element -> UpdateStateFn()(state, element) }

/**
 * Restores thread context that was previously updated using [updateThreadContext].
 */
public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ErrorHandlerCallback) {
        // Elements are restored in the reverse of the order they were updated.
        for (i in oldState.elements.indices.reversed()) {
            val element = oldState.elements[i]!!
            element.restoreThreadContext(context, oldState.values[i])
        }
    } else { // precisely one thread context element
        // With a single element the state is that element's own value, so the element is found
        // again in the context.
        val threadElement = context.fold(null, findElementFn) as ThreadContextElement<Any?>
        threadElement.restoreThreadContext(context, oldState)
    }
}
