package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class CountElementsFn : (Any?, CoroutineContext.Element) -> Any? {

    override operator fun invoke(
        p1: Any?,
        p2: CoroutineContext.Element
    ): Any? {

        // the first element stands for itself; from the second on the elements are counted
        val result = when (p2) {
            is ThreadContextElement<*> -> {
                // A single element seen so far is not an Int and counts as 1, so the second
                // element gives 2.
                val number = (p1 as? Int) ?: 1
                when (number) {
                    0 ->  p2
                    else -> number + 1
                }
            }
            else -> p1
        }
        return result
    }


}
