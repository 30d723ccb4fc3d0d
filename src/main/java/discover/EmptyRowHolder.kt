/*
 * Builds a list row that shows only a SearchPartyBannerView and binds no data. The companion
 * factory wraps a fresh FrameLayout in the holder, init adds the banner once, and the singleton
 * EmptyItem is the list entry for this row.
 */
package discover

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.home.SearchPartyBannerView
import app.list.ListItem
import app.list.ViewHolderFactory
import app.ui.actions.ViewCallback
import app.ui.actions.matchParentWidth
import app.ui.actions.wrapHeight
import app.ui.actions.wrapLayout
import views.ViewUtils

class EmptyRowHolder(
  layout: FrameLayout
) : RecyclerView.ViewHolder(layout) {
  init {
    val banner = SearchPartyBannerView(layout.context)
    ViewUtils.prepareChild(banner, layout, null)
    // Layouts that implement ViewCallback take the child through addChild; any other layout gets a
    // plain addView.
    if (layout is ViewCallback) {
      layout.addChild(banner)
    } else {
      layout.addView(banner)
    }
    // The banner fills the parent's width, while the next call lets its height wrap its content.
    banner.wrapLayout().matchParentWidth()
    banner.wrapLayout().wrapHeight()
  }

  object EmptyItem : ListItem() {
    override val key: String
      get() = EmptyFactory.key

    override fun bind(holder: RecyclerView.ViewHolder) {

    }

    override fun isSameAs(to: ListItem): Boolean = to is EmptyItem
  }

  companion object : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
      EmptyRowHolder(layout = FrameLayout(parent.context))

    override val key: String
      get() = EmptyRowHolder::class.java.name
  }
}
