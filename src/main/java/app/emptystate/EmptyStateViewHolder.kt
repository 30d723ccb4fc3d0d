/*
 * Shows a static empty-state row in a RecyclerView list. Item carries an EmptyStateType, and the
 * companion Factory inflates the holder under a key equal to this holder's class name. Item
 * reports that same key, so the list pairs it with this holder before calling bind.
 */
package app.emptystate

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import extensions.inflate
import app.list.ListItem
import app.list.ViewHolderFactory
import app.model.EmptyStateType

import com.brisavo.reelgood.R

class EmptyStateViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(context: EmptyStateType) {
        view.findViewById<TextView>(R.id.emptyStateViewTextView).text = Html.fromHtml(context.message)
        view.findViewById<ImageView>(R.id.emptyStateViewImageView).let {
            // apply returns the icon itself, so a null icon makes the elvis branch run and hide
            // the image, while a present icon is set and shown.
            context.icon.apply {
                if (this != null) {
                    it.setImageDrawable(this)
                    it.visibility = View.VISIBLE
                }
            } ?: {
                it.visibility = View.GONE
            }()
        }
    }

    companion object Factory : ViewHolderFactory {
        override val key: String get() = EmptyStateViewHolder::class.java.name

        override fun createViewHolder(parent: ViewGroup) =
            EmptyStateViewHolder(parent.inflate(R.layout.layout_empty_state_viewholder, false))
    }

    data class Item(val context: EmptyStateType) : ListItem() {
        /**
         * A holder of any other type is skipped by the safe cast rather than throwing.
         */
        override fun bind(holder: RecyclerView.ViewHolder) {
            (holder as? EmptyStateViewHolder)?.bind(context)
        }

        override val key: String get() = EmptyStateViewHolder.key
    }
}
