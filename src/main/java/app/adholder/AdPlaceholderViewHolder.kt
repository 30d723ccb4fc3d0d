/*
 * Card holder with nothing bound to it: the companion builds it on a fresh ConstraintLayout for a
 * list, and init gives the item view margins of 32 through wrapLayout.
 */
package app.adholder

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.list.ViewHolderFactory
import app.ui.actions.setMargins
import app.ui.actions.wrapLayout
import app.ui.holders.SimpleCardHolder

class AdPlaceholderViewHolder(layout: ConstraintLayout) : SimpleCardHolder(layout) {
    companion object : ViewHolderFactory {
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                AdPlaceholderViewHolder(ConstraintLayout(parent.context))

        /**
         * The fully qualified class name, so this key differs from AdViewHolder's key.
         */
        override val key: String = AdPlaceholderViewHolder::class.java.name
    }

    init {
        itemView.wrapLayout().setMargins(32)
    }
}
