package app.data

import app.drawable.BindingConsumer
import app.list.ItemAdapter
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

/** The adapter held weakly, so that a callback made from it does not keep it alive. */
fun ItemAdapter.toWeakReference(): WeakReference<ItemAdapter> = WeakReference(this)

/**
 * A callback that diffs each emitted list of items into the adapter, while the adapter is alive
 * (BindingConsumer's mode 1).
 */
fun WeakReference<ItemAdapter>.toCallback(): Consumer<Any?> = BindingConsumer(this, 1)
