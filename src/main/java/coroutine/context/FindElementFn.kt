/*
 * Fold step that keeps the first ThreadContextElement it meets and ignores every later element,
 * yielding null if none is found.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class FindElementFn : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override operator fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element) =
        found ?: (element as? ThreadContextElement<*>)

}
