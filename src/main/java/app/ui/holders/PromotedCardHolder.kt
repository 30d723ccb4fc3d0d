/*
 * Extends the card holder by adding a centered "Promoted" text label as the view below the card.
 * This places the card above the label with a gap of 6. The nested item and companion factory use
 * this class's own key, so promoted entries get this layout. Binding still goes through
 * CardHolder.bind.
 */
package app.ui.holders

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.list.ViewHolderFactory
import app.ui.actions.wrapHeight
import app.ui.actions.wrapView
import app.util.AppUtils
import app.view2.TextSizer
import adplacement.MediaCellView
import adplacement.MediaCollectionItem
import com.brisavo.reelgood.R

open class PromotedCardHolder(layout: ConstraintLayout) : CardHolder(layout) {

    /**
     * This runs from inside CardHolder's constructor. At that point only state set by
     * RecyclerView.ViewHolder, such as itemView, is ready; fields of this class are not. The bold
     * 12f style is built first and then applied through TextSizer. The label wraps its height, and
     * CardHolder keeps that height when it adds the view.
     */
    override fun createBottomView(): View? {
        return textView(itemView.context) {
            text = "Promoted"
            setTextColor(ResourcesCompat.getColor(context.resources, R.color.whiteAlpha60, null))
            AppUtils.createBoldTextStyleForView(this, 12f).also {
                TextSizer.setTextSize(this, it)
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            wrapView().wrapHeight()
        }
    }


    data class PromotedCardItem(val viewModel: MediaCellView, val collection: MediaCollectionItem? = null) :
            ListItem() {

        override val key: String
            get() = PromotedCardHolder.key

        override fun bind(holder: RecyclerView.ViewHolder) {
            if (holder is CardHolder) {
                holder.bind(viewModel, collection)
            }
        }

        /**
         * Only viewModel is compared. The bind method accepts any CardHolder, so the binding
         * itself does not depend on the exact subclass.
         */
        override fun isSameAs(to: ListItem): Boolean =
            to is PromotedCardItem && viewModel == to.viewModel
    }

    companion object : ViewHolderFactory {
        override val key: String
            get() = PromotedCardHolder::class.java.name

        /**
         * Each call builds a new ConstraintLayout from the parent's context, and the card layout
         * is assembled in the constructor chain.
         */
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            PromotedCardHolder(ConstraintLayout(parent.context))
    }
}
