/*
 * Builds a placeholder list row holding one RouletteCardView in a FrameLayout. The companion
 * factory creates the holder, and init attaches the card with fixed margins. SkeletonItem is a
 * data-free singleton entry, so binding it changes nothing.
 */
package discover

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.RouletteCardView
import app.list.ListItem
import app.list.ViewHolderFactory
import app.ui.actions.ViewCallback
import app.ui.actions.setMargins
import app.ui.actions.wrapView
import views.ViewUtils

class SkeletonRowHolder(
  layout: FrameLayout
) : RecyclerView.ViewHolder(layout) {
  init {
    val card = RouletteCardView(layout.context)
    ViewUtils.prepareChild(card, layout, null)
    // A ViewCallback layout receives the card through addChild; otherwise the plain ViewGroup
    // addView is used.
    if (layout is ViewCallback) {
      layout.addChild(card)
    } else {
      layout.addView(card)
    }
    card.wrapView().setMargins(16, 16, 8, 8)
  }

  object SkeletonItem : ListItem() {
    override val key: String
      get() = SkeletonFactory.key

    override fun bind(holder: RecyclerView.ViewHolder) {

    }

    /**
     * SkeletonItem is a single object, so any SkeletonItem matches another.
     */
    override fun isSameAs(to: ListItem): Boolean = to is SkeletonItem
  }

  companion object : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
      SkeletonRowHolder(layout = FrameLayout(parent.context))

    override val key: String
      get() = SkeletonRowHolder::class.java.name
  }
}
