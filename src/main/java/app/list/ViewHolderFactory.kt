/*
 * Creates view holders for list rows; each factory carries a string key.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ViewHolderFactory {
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    val key: String
}
