/*
 * Shows one media collection inside a container fragment. When the body view group is ready, it
 * subscribes to the view model's title, sets a menu icon as the navigation state's active child,
 * and attaches a content grid bound to the view model. The grid is kept as the scrollable view
 * until the view is destroyed. viewModel is lateinit and is only assigned in onRestoreState, from
 * the parcelable key that newInstance writes, so it must be set before onViewGroupReady reads it.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import adplacement.MediaCollectionItem
import app.base.ContainerFragment
import app.binding.ScrollableView
import app.binding.subscribeWeak
import app.dispatch.NavigationTarget
import app.filter.Keyed
import app.media.cards.CompactContentGrid
import app.model.Screen
import app.ui.actions.ViewCallback
import app.ui.actions.constrainHeight
import app.ui.actions.constrainWidth
import app.ui.actions.matchParentSize
import app.ui.actions.wrapView
import com.brisavo.reelgood.R
import views.ViewUtils

class CollectionFragment() : ContainerFragment(), ScrollableView {
    lateinit var viewModel: MediaCollectionItem
    var recyclerView: RecyclerView? = null

    override fun getScreen() = Screen.browse

    override fun onViewGroupReady(body: ViewGroup) {
        // Title changes go to the stateless TitleUpdater object together with this fragment, and
        // the subscription is held in disposables.
        disposables.add(viewModel.title.subscribeWeak(this, TitleUpdater))

        val menuIcon = ImageView(requireContext())
        ViewUtils.initView(menuIcon, null, null)
        menuIcon.setImageDrawable(resources.getDrawable(R.drawable.rg_symbols_swf_banner_navicon, null))
        menuIcon.wrapView().constrainWidth(32)
        menuIcon.wrapView().constrainHeight(40)
        menuIcon.setOnClickListener(BrowseMenuClickListener)

        // The icon becomes the active child first, and the emission then tells state observers to
        // re-read it.
        state.activeChild = NavigationTarget(menuIcon)
        state.visibilitySubject.onNext(Unit)

        val itemView = CompactContentGrid(body.context)
        ViewUtils.initView(itemView, body, null)
        // A body that implements ViewCallback decides how the grid is attached; any other body
        // gets it added as a plain child.
        if (body is ViewCallback) {
            body.onView(itemView)
        } else {
            body.addView(itemView)
        }
        itemView.wrapView().matchParentSize()
        itemView.bindPresenter(viewModel)
        recyclerView = itemView
    }

    /**
     * Before the view exists or after it is destroyed, a new detached View is returned, so callers
     * never receive null.
     */
    override fun getScrollableView(): View = recyclerView ?: View(requireContext())

    override fun onRestoreState(savedInstanceState: Bundle, extras: Bundle?) {
        (savedInstanceState.getParcelable<MediaCollectionItem>("collection_viewmodel"))?.let {
            viewModel = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the grid reference so it is not kept past the view's lifetime.
        recyclerView = null
    }

    companion object {
        @JvmStatic
        fun newInstance(collection: Keyed?, viewModel: MediaCollectionItem) =
            CollectionFragment().also {
                it.arguments = Bundle().apply {
                    // "collection_id" is written only when both collection and its name2 are
                    // non-null.
                    collection?.name2?.let { id ->
                        putString("collection_id", id)
                    }
                    putParcelable("collection_viewmodel", viewModel)
                }
            }
    }

    /**
     * Updates both screenTitle and state.title, then emits so the state change is picked up.
     */
    object TitleUpdater : (CollectionFragment, String) -> Unit {
        override operator fun invoke(fragment: CollectionFragment, title: String) {
            fragment.screenTitle = title
            fragment.state.run {
                this.title = title
                visibilitySubject.onNext(Unit)
            }
        }
    }
}
