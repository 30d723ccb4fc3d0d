/*
 * Builds the discover tab: a fixed-height header holding one grey search button, with a
 * pull-to-refresh vertical list of home rows beneath it. onViewReady makes the header and hands it
 * to the shared screen state. createContentView builds the list and keeps its layout manager,
 * adapter and recycler view in fields that later lifecycle calls reuse. getScrollableView,
 * onConfigurationChanged and onDestroyView all depend on createContentView having run first.
 */
package app.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ContainerFragment
import app.binding.LoggingConsumer
import app.binding.ScrollableView
import app.deeplink.RGRouter
import app.deeplink.RGRouter2
import app.home2.HomeRowsViewModel
import app.layout.ViewUtils
import app.list.BaseRecyclerView
import app.model.ButtonStyle
import app.model.Screen
import app.refresh.RefreshListener
import app.spacing.SideSpacingDecoration
import app.ui.actions.ViewContainer
import app.ui.actions.constrainHeight
import app.ui.actions.margins
import app.ui.actions.matchParent
import app.ui.actions.setSize
import app.ui.actions.wrapLayout
import app.ui.actions.wrapView
import com.jakewharton.rxbinding3.view.clicks
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton

class DiscoverTabFragment : ContainerFragment(), ScrollableView {

    /**
     * Nullable, so onDestroyView skips the clean-up when createContentView never ran; it is set
     * once there and never reset to null.
     */
    private var adapter: HomeRowsViewModel? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var discoverTabRecyclerView: RecyclerView

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Returns the list built in createContentView; reading it before then throws
     * UninitializedPropertyAccessException, since the field is lateinit.
     */
    override fun getScrollableView(): RecyclerView {
        return discoverTabRecyclerView
    }


    override fun onViewReady(view: View, state: Bundle, savedInstanceState: Bundle?) {

        super.onViewReady(view, state, savedInstanceState)

        val layout = ConstraintLayout(requireContext())
        ViewUtils.prepare(layout, null, null)
        layout.wrapView().constrainHeight(50)

        val button = RGButton(layout.context)
        ViewUtils.prepare(button, layout, null)
        // Containers with their own child handling receive the view through it
        if (layout is ViewContainer) {
            layout.addChild(button)
        } else {
            layout.addView(button)
        }

        button.buttonType = ButtonStyle.grey
        button.wrapView().constrainHeight(40)
        // With the 40 height above, the 2 top and 8 bottom margins fill the header's 50 exactly:
        // 40 + 2 + 8 = 50.
        button.wrapView().margins(8, 2, 8, 8)

        button.leftDrawable = ResourcesCompat.getDrawable(requireContext().resources, R.drawable.rg_symbols_discover_search_icon, null)
        button.leftMargin = 4
        button.setButtonResource(R.string.buttons_discover_header_search)

        // Each click opens search through the shared router; the subscription is kept in
        // disposables with the fragment's other subscriptions.
        disposables.add(button.clicks().subscribe { RGRouter2.presentSearch(RGRouter.instance) })

        // The header is set before visibilitySubject fires, so anything reacting to the signal
        // already sees the new headerView.
        this.state.apply {
            headerView = layout
            visibilitySubject.onNext(Unit)
        }

    }

    override fun createContentView(group: ViewGroup) {

        val layout = SwipeRefreshLayout(group.context, null)
        ViewUtils.prepare(layout, group, null)
        if (group is ViewContainer) {
            group.addChild(layout)
        } else {
            group.addView(layout)
        }
        layout.wrapLayout().matchParent()
        layout.wrapLayout().setSize(0, 0)

        val view: RecyclerView = BaseRecyclerView(layout.context, null, 0)
        ViewUtils.prepare(view, layout, null)
        if (layout is ViewContainer) {
            layout.addChild(view)
        } else {
            layout.addView(view)
        }

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.layoutManager = layoutManager
        adapter = HomeRowsViewModel()
        view.addItemDecoration(SideSpacingDecoration(32))
        view.adapter = adapter
        // Keeps up to 30 off-screen rows bound in RecyclerView's view cache, so scrolling back to
        // them does not rebind them.
        view.setItemViewCacheSize(30)
        discoverTabRecyclerView = view

        val currentContext = context
        // Colors are set only while the fragment has a context; otherwise the spinner keeps its
        // default colors.
        if (currentContext != null) {
            layout.setColorSchemeColors(ResourcesCompat.getColor(currentContext.resources, R.color.colorPrimary, null))
            layout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        }
        layout.setOnRefreshListener(RefreshListener(layout, 4))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)

        // Gives the same layout manager and adapter back to the list instead of building new ones,
        // so the rows carry over the configuration change; layoutManager throws here if
        // createContentView never ran.
        discoverTabRecyclerView.layoutManager = layoutManager
        discoverTabRecyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter's per-instance subscriptions are cleared; the adapter itself stays in
        // the field.
        adapter?.clearInstanceDisposables()
    }

    override fun createViewModel(): Screen {
        return Screen.home
    }

}
