package impression

import androidx.lifecycle.Lifecycle

/**
 * Holds a lifecycle whose events lifecycleObservable reports.
 */
class LifecycleHolder<T : Lifecycle>(val lifecycle: T)

/**
 * One lifecycle event of the owner named by label (empty for a fragment's own lifecycle).
 */
data class LifecycleChange(val label: String, val event: Lifecycle.Event)
