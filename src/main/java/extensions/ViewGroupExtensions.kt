package extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.compat.GridViewUtils

/**
 * Inflates the layout with this group as its parent; with attachToRoot false the view gets the
 * group's layout params but is not added (a RecyclerView adds its rows itself).
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/**
 * Puts every entry of other into this map; on a key both hold, clash(old, new) gives the value
 * kept.
 */
fun <K, V> MutableMap<K, V>.mergeWith(other: Map<out K, V>, clash: (V, V) -> V) {
    GridViewUtils.merge(this, other, clash)
}
