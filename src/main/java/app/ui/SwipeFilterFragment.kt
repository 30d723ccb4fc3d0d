/*
 * Shows a filter popup built from a pushed Config. The first Config yields one FilterHandler per
 * option, keyed by the option's filterType id; each handler's reported changes replace that id's
 * entry in filtersSubject. The view is a scroll view holding a vertical stack of the handler
 * views, with a Set button pinned to the bottom; a tap on Set runs SubscribeFiltersAction, which
 * merges the pending changes, commits them and dismisses the popup. A Config may be pushed before
 * the view exists, since configSubject replays the latest one.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.base.BaseFragment
import app.base.ContainerFragment
import app.drawable.Orientation
import app.filter.FilterValue
import app.filter2.Option
import app.filter2.Option.PopupTitle
import app.filters.FilterHandler
import app.layout.ChildHost
import app.layout.alignBottom
import app.layout.alignTop
import app.layout.centerHorizontal
import app.layout.constraintsOf
import app.layout.fillParent
import app.layout.height
import app.layout.layoutOf
import app.layout.matchWidth
import app.layout.widthOf
import app.model.ButtonStyle
import app.model.Screen
import ui.stack.StackView
import app.binding.Optional
import app.util.dp
import app.util.subscribeWeak
import app.view.prepareView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import com.brisavo.reelgood.ui.subclasses.RGButton
import io.reactivex.Observable
import core.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject
import java.lang.ref.WeakReference

class SwipeFilterFragment : ContainerFragment() {

    lateinit var optionsLayout: StackView

    var bindDisposable: CompositeDisposable? = null

    @JvmField var anchorView: WeakReference<View>? = null

    /**
     * Replays the latest Config to each new subscriber, so both subscriptions in onViewGroupReady
     * see a Config pushed earlier.
     */
    val configSubject = ReplaySubject.create<Config>(1)

    // Pending changes per option id, merged and committed when "Set" is tapped
    @JvmField val filtersSubject = BehaviorRelay.createDefault<Map<String, Option.Changes>>(LinkedHashMap())

    /**
     * Starts empty; each value becomes the popup title.
     */
    @JvmField val titleSubject = BehaviorRelay.createDefault(Optional<String>(null))

    /**
     * Keyed by filterType id, with "" for options without one, so two options with the same key
     * keep only the later handler.
     */
    @JvmField val filterHandlers: MutableMap<String, FilterHandler> = LinkedHashMap()

    /** The subscriptions of the filter popup shown at the moment; replaced with each popup. */
    @JvmField var popupDisposables: io.reactivex.disposables.CompositeDisposable? = null

    override fun onViewGroupReady(group: ViewGroup) {

        // take(1): handlers come only from the first Config; later ones don't rebuild them.
        compositeDisposable.add(configSubject.take(1).subscribe { config ->
            config.options.forEach { option ->
                val id = option.filterType.id ?: ""
                filterHandlers[id] = FilterHandler(option, config.setFilters) { changes ->
                    filtersSubject.accept(filtersSubject.value.orEmpty() + (id to changes))
                }
            }
        })

        setupCloseButton()

        // Held weakly so the subscriptions below don't keep the fragment alive.
        val this_ = WeakReference(this)

        compositeDisposable.add(titleSubject.subscribe {
            this_.get()?.title = it.value
        })

        val layout = ConstraintLayout(group.context)
        prepareView(layout, group, null)
        if (group is ChildHost) {
            group.addChild(layout)
        } else {
            group.addView(layout)
        }
        constraintsOf(layout).fillParent()

        val scrollView = NestedScrollView(layout.context, null)
        prepareView(scrollView, layout, null)
        // Checked once and reused when the button is added.
        val layoutIsHost = layout is ChildHost
        if (layoutIsHost) {
            (layout as ChildHost).addChild(scrollView)
        } else {
            layout.addView(scrollView)
        }
        layoutOf(scrollView).matchWidth()
        layoutOf(scrollView).alignTop()

        scrollView.clipChildren = false
        scrollView.clipToPadding = false

        val pad16 = 16.dp
        val pad80 = 80.dp

        // The 80dp bottom padding, with clipToPadding off, lets the last rows scroll up past the
        // bottom edge, where the Set button sits.
        scrollView.setPadding(8.dp, pad16, 8.dp, pad80)

        val stack = StackView(scrollView.context, null, 0)
        prepareView(stack, scrollView, null)
        if (scrollView is ChildHost) {
            scrollView.addChild(stack)
        } else {
            scrollView.addView(stack)
        }
        constraintsOf(stack).alignTop()
        constraintsOf(stack).matchWidth()

        stack.spacing = 32.0
        stack.axis = Orientation.vertical

        // On each Config, every option's handler view is appended in option order; options whose
        // key has no handler are skipped.
        compositeDisposable.add(configSubject.subscribe { config ->
            config.options.forEach { option ->
                val id = option.filterType.id ?: ""
                this_.get()?.filterHandlers?.get(id)?.let { handler ->
                    stack.addView(handler.view)
                }
            }
        })

        optionsLayout = stack

        val button = RGButton(layout.context)
        prepareView(button, layout, null)
        if (layoutIsHost) {
            (layout as ChildHost).addChild(button)
        } else {
            layout.addView(button)
        }

        button.buttonType = ButtonStyle.green
        button.buttonTitle = "Set"
        constraintsOf(button).height(40)
        constraintsOf(button).widthOf(0.7f)
        constraintsOf(button).centerHorizontal()
        // Pinned 17 above the bottom, centred, 70% of the layout's width.
        constraintsOf(button).alignBottom(layout, margin = 17)

        // Each tap runs SubscribeFiltersAction with this fragment.
        compositeDisposable.add(button.clicks().subscribeWeak(this, SubscribeFiltersAction))
    }

    /**
     * setFilters is handed to every handler, and commit receives the merged changes on Set.
     */
    data class Config(
            val title: PopupTitle,
            val options: List<Option>,
            val setFilters: Observable<Map<String, FilterValue>>,
            val commit: (Option.Changes) -> Unit,
            val clear: () -> Option.Changes)

    /**
     * The screen of the presenting controller if it is a BaseFragment, else of that controller's
     * own presenter, else undefined.
     */
    override fun getScreen(): Screen {
            val frag =
                holder()?.get() as? BaseFragment
                    ?: parentController()?.holder()?.get() as? BaseFragment
            return frag?.screen ?: Screen.undefined
        }

    /** An option picked in this popup (ActionDispatcher kind 2): item.id is its handler's key. */
    class Selection(@JvmField val item: Item) {
        class Item(@JvmField val id: String)
    }

    /**
     * Brings the option keyed by id into view: the scroll view scrolls to its handler's row. An id
     * with no handler does nothing.
     */
    fun select(id: String) {
        val row = filterHandlers[id]?.view ?: return
        // The rectangle is the row's own bounds, so its ancestors, the scroll view among them,
        // bring the whole row into view; false allows the scroll to be animated rather than
        // immediate.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

// The presenting controllers as this popup reads them: holder() is the reference to the
// controller that presented it, parentController() that controller itself.
private fun app.dispatch.ViewController.holder(): WeakReference<app.dispatch.ViewController>? = getParentRef()

private fun app.dispatch.ViewController.parentController(): app.dispatch.ViewController? = getParentRef()?.get()

private val BaseFragment.screen: Screen?
    get() = getScreen()

/** An option's kind of filter, named by the title it shows: the key of its handler. */
private class FilterType(val id: String?)

/**
 * Dropdown, group and popup options key on title.open, the others on title itself, and Sources
 * options on nothing, so they all fall under "".
 */
private val Option.filterType: FilterType
    get() = FilterType(
        when (this) {
            is Option.Dropdown -> title.open
            is Option.Group -> title.open
            is Option.Popup -> title.open
            is Option.Slider -> title
            is Option.Toggle -> title
            is Option.Collection2 -> title
            is Option.Collections2 -> title
            is Option.Sources -> null
        }
    )
