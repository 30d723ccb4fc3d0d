/*
 * Builds a list row that shows a single SearchPartyBanner inside a FrameLayout. The companion
 * factory makes the holder, and init adds the banner and sets its margins once. LoadingItem is a
 * singleton entry whose bind does nothing.
 */
package discover

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.list.ViewHolderFactory
import app.onboarding.share.SearchPartyBanner
import app.ui.actions.ViewCallback
import app.ui.actions.setMargins
import app.ui.actions.wrapView
import views.ViewUtils

class LoadingRowHolder(
  layout: FrameLayout
) : RecyclerView.ViewHolder(layout) {
  init {
    val banner = SearchPartyBanner(layout.context)
    ViewUtils.prepareChild(banner, layout, null)
    if (layout is ViewCallback) {
      layout.addChild(banner)
    } else {
      layout.addView(banner)
    }
    banner.wrapView().setMargins(16, 16, 8, 8)
  }

  object LoadingItem : ListItem() {
    override val key: String
      get() = LoadingFactory.key

    /**
     * The banner is fully set up in init, so there is nothing to bind.
     */
    override fun bind(holder: RecyclerView.ViewHolder) {

    }

    /**
     * Every LoadingItem is the same object, so any other LoadingItem matches.
     */
    override fun isSameAs(to: ListItem): Boolean = to is LoadingItem
  }

  companion object : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
      LoadingRowHolder(layout = FrameLayout(parent.context))

    override val key: String
      get() = LoadingRowHolder::class.java.name
  }
}
