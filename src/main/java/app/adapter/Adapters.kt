@file:JvmName("Adapters")

package app.adapter

import androidx.recyclerview.widget.DiffUtil
import app.list.ItemAdapter
import app.list.ListItem
import io.reactivex.functions.Consumer

/**
 * Where a list's rows go: the adapter takes the new rows (values that are not list items are left
 * out) and tells the list what changed.
 */
fun itemsSink(adapter: ItemAdapter): (List<Any>) -> Unit = { rows ->
    val newItems = ArrayList(rows.filterIsInstance<ListItem>())
    val diff = DiffUtil.calculateDiff(ItemAdapter.ItemDiffCallback(newItems, adapter.items))
    adapter.items = newItems
    diff.dispatchUpdatesTo(adapter)
}

/** The function as an Rx consumer. */
fun <T> toConsumer(block: (T) -> Unit): Consumer<T> = Consumer { block(it) }
