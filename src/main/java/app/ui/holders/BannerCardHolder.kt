/*
 * Defines a promoted card whose banner cell has a fixed height, along with the list item and
 * factory that put it in a list. The constructor chain builds the whole card, including the
 * "Promoted" label. After that, this class changes only the banner's height constraint.
 */
package app.ui.holders

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.list.ViewHolderFactory
import app.ui.actions.ConstraintAttribute
import app.ui.actions.clearConstraints
import app.ui.actions.constrainHeight
import app.ui.actions.wrapLayout
import adplacement.MediaCellView
import adplacement.MediaCollectionItem

class BannerCardHolder(layout: ConstraintLayout) : PromotedCardHolder(layout) {

    init {
        // The superclass init runs first and assigns contentView, so cellBanner can be read here.
        // The old height constraint is cleared before the new one is set, so that only the height
        // of 32 applies.
        with(contentView.cellBanner.wrapLayout()) {
            clearConstraints(ConstraintAttribute.height)
            constrainHeight(32)
        }
    }

    data class BannerCardItem(val viewModel: MediaCellView, val collection: MediaCollectionItem? = null) :
            ListItem() {

        override val key: String
            get() = BannerCardHolder.key

        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is CardHolder) {
                holder.bind(viewModel, collection)
            }
        }

        /**
         * Only viewModel is compared, so a change to collection alone keeps the item the same. The
         * data-class equals still counts that change as different content.
         */
        override fun isSameAs(to: ListItem): Boolean =
            to is BannerCardItem && this.viewModel == to.viewModel
    }

    companion object : ViewHolderFactory {
        override val key: String
            get() = BannerCardHolder::class.java.name

        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            BannerCardHolder(ConstraintLayout(parent.context))
    }
}
