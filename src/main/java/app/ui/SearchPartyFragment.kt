/*
 * Builds the search party screen: a toolbar item holding a dots image, and a grid list whose rows
 * come from the swipe flow view model. The row list combines the overlay count with the current
 * session's tab index and listing, and is emptied while any overlay is counted. Each session the
 * view model emits is handed, on the main thread, to BindSessionAction, which feeds
 * sessionSubject; the onboarding filters row reads that subject. The grid's column count comes
 * from the screen width and is recomputed on configuration change, and the list's touch
 * interception yields to a share onboarding step while swiping with no overlay.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.itemsSink
import app.adapter.toConsumer
import app.analytics.log
import app.base.ContainerFragment
import app.actions.ActionResultHandler
import app.binding.ResultConsumers
import app.media.cards.DispatchingClickListener
import app.controller.AnchorView
import app.decoration.SpacingDecoration
import app.emptystate.EmptyStateViewHolder
import app.event.UiEvent
import app.onboarding.OnboardingFiltersViewHolder
import app.onboarding.ShareOnboardingViewHolder
import app.onboarding.share.OnboardingShareStep
import app.onboarding.SwipeCardHolder
import app.onboarding.SwipeTabsViewHolder
import app.layout.ChildHost
import app.layout.centerHorizontal
import app.layout.centerVertical
import app.layout.constraintsOf
import app.layout.fillHeight
import app.layout.fillParent
import app.layout.height
import app.layout.layoutOf
import app.layout.width
import app.list.BaseRecyclerView as DataRecyclerView
import app.model.Screen
import app.ui.holders.PromotedCardHolder
import app.ui.holders.TextRowHolder
import app.drawable.DispatchFunction
import app.list.ListItem
import app.binding.DisposableBinder
import app.util.RGLazy
import app.util.pxToDp
import app.util.subscribeNext
import app.util.subscribeUpdates
import app.util.subscribeWeak
import app.view.prepareView
import app.details.SwipeFlowViewModel as SearchPartyViewModel
import app.details.SwipeViewModel
import app.details.SourceSelectionViewModelFactory as ViewModelFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import reactive.subject.ReplaySubject
import java.lang.ref.WeakReference
import kotlin.math.max

class SearchPartyFragment : ContainerFragment(), DisposableBinder {

    /**
     * Passed to the view model factory; ViewModelProviders creates the view model only once for
     * this fragment, so a value set after the first sessionViewModel() call never reaches it.
     */
    var sessionId: String? = null
    // the Java interface declares getBindCompositeDisposable(): a Kotlin property can't override it
    override fun getBindCompositeDisposable() = bindCompositeDisposable
    /**
     * The subscriptions of the bound session: BindSessionAction disposes the old set before
     * storing the new one. The JVM getter is renamed so it doesn't clash with the explicit
     * getBindCompositeDisposable() above.
     */
    @get:JvmName("bindCompositeDisposableProperty") var bindCompositeDisposable: CompositeDisposable? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen width in dp, and so the column count, can change with rotation; after
        // onDestroy recyclerView is null and nothing is rebuilt.
        configureGridLayout(recyclerView)
    }

    override fun getScreen(): Screen = Screen.swipeWith

    override fun onViewGroupReady(group: ViewGroup) {

        title = "Search Party"
        state.title = "Search Party"
        // Signals state observers once the title is set, and again below once the anchor view is
        // in place.
        state.visibilitySubject.onNext(Unit)

        // Held weakly so the toolbar click listener doesn't keep the fragment alive.
        val this_ = WeakReference(this)

        // Swallow taps so they don't fall through
        group.setOnClickListener { }

        val toolbarItem = ConstraintLayout(requireContext())
        prepareView(toolbarItem, null, null)
        constraintsOf(toolbarItem).fillHeight()
        toolbarItem.setOnClickListener {
            DispatchingClickListener(this_, 5).onClick(it)
        }

        val dots = ImageView(requireContext())
        prepareView(dots, toolbarItem, null)
        // A ChildHost container takes children through addChild, any other through plain addView;
        // the same choice recurs for the recycler below.
        if (toolbarItem is ChildHost) {
            toolbarItem.addChild(dots)
        } else {
            toolbarItem.addView(dots)
        }
        dots.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                com.brisavo.reelgood.R.drawable.rg_symbols_horizontal_dots,
                null
            )
        )
        layoutOf(dots).width(30)
        layoutOf(dots).height(6)
        val dotsLayout = layoutOf(dots)
        dotsLayout.centerHorizontal()
        dotsLayout.centerVertical()

        state.anchorView = AnchorView(toolbarItem)
        state.visibilitySubject.onNext(Unit)

        // The view model is handed to the list so its touch interception can read the overlay
        // count and swipe state.
        val recycler = SessionRecyclerView(group.context, viewModel = sessionViewModel())
        prepareView(recycler, group, null)
        if (group is ChildHost) {
            group.addChild(recycler)
        } else {
            group.addView(recycler)
        }
        layoutOf(recycler).fillParent()

        // Lets row content draw outside the list's child bounds.
        recycler.clipChildren = false

        configureGridLayout(recycler)

        // Spacing by row type: 10 above the swipe card row, 24 below the swipe card and filters
        // rows, 12 below the tabs row; each matcher compares the view type with a holder's tagName
        // or className hash.
        recycler.addItemDecoration(SpacingDecoration(10, setOf(SpacingDecoration.Edge.top), isSwipeHeader))
        val bottom = SpacingDecoration.Edge.bottom
        recycler.addItemDecoration(SpacingDecoration(24, setOf(bottom), isHeaderOrSwipeOrFilter))
        recycler.addItemDecoration(SpacingDecoration(12, setOf(bottom), isFooter))

        // Weak, so the state subscription doesn't keep the list alive after the view is gone.
        val recyclerRef = WeakReference(recycler)

        // Nested scrolling is off only in the swiping state and back on in any other; repeated
        // states are skipped.
        compositeDisposable.add(
            sessionViewModel().state.distinctUntilChanged()
                .map { it == SearchPartyViewModel.State.swiping }
                .subscribeNext { swiping ->
                    recyclerRef.get()?.isNestedScrollingEnabled = !swiping
                }
        )

        // One factory per row kind. GridSpanSizeLookup gives the swipe card, filters, tabs, share
        // onboarding and empty state rows the full width, and promoted and text rows a single
        // column.
        recycler.dataSource.joinFactory(
            SwipeCardHolder.HolderFactory(
                sessionViewModel(),
                group
            )
        )
        // The filters row gets sessionSubject, which is fed by BindSessionAction each time a
        // session is bound.
        recycler.dataSource.joinFactory(
            OnboardingFiltersViewHolder.OnboardingFiltersFactory(
                sessionViewModel(),
                sessionSubject.doOnNext(ResultConsumers.printPlayerState),
                group
            )
        )
        recycler.dataSource.joinFactory(
            SwipeTabsViewHolder.SwipeViewHolderFactory(sessionViewModel())
        )
        recycler.dataSource.joinFactory(
            ShareOnboardingViewHolder.ShareViewHolderFactory(
                sessionViewModel(),
                group
            )
        )
        recycler.dataSource.joinFactory(PromotedCardHolder)
        recycler.dataSource.joinFactory(TextRowHolder)
        recycler.dataSource.joinFactory(EmptyStateViewHolder.Factory)

        // combineLatest emits only once both sides have a value; startWith makes the row side emit
        // an empty list at once, so the first emission waits only on the overlay count. switchMap
        // drops the old session's rows as soon as a new session arrives.
        val items = Observable.combineLatest(
            sessionViewModel().overlayCount.distinctUntilChanged().distinctUntilChanged(),
            sessionViewModel().sessions().switchMap<List<Any>> { session ->
                // the rows: the onboarding steps and the tab bar, then the deck (tab 0) or the matches
                Observable.combineLatest(sessionViewModel().indexSubject, session.listing.getItems(),
                    BiFunction<Int, List<ListItem>, Pair<Int, List<ListItem>>> { tab, matches -> tab to matches })
                    .map { DispatchFunction.buildSwipeItems.apply(it) as List<Any> }
            }.distinctUntilChanged()
                .startWith(emptyList<Any>()),
            BiFunction<Int, List<Any>, Pair<Int, List<Any>>> { count, list -> count to list }
        )
        // With an overlay count of 0 the built rows pass through; any other count, say 2, pushes
        // an empty list, clearing the rows until the count returns to 0.
        compositeDisposable.add(
            items.map { (count, list) -> if (count == 0) list else emptyList() }
                .subscribeUpdates(toConsumer(itemsSink(recycler.dataSource)))
        )

        // Kept so a configuration change can rebuild the grid; cleared in onDestroy.
        recyclerView = recycler

        // Each session, paired with this fragment, goes to BindSessionAction on the main thread,
        // where it is bound to the fragment.
        compositeDisposable.add(
            sessionViewModel().sessions()
                .doOnNext(ActionResultHandler.devicePrinter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWeak(this, BindSessionAction)
        )
    }

    var recyclerView: RecyclerView? = null

    fun configureGridLayout(view: RecyclerView?) {
        // The lookup holds the list weakly; once the list is gone every row spans 1.
        val this_ = WeakReference(view)

        // Columns are the width in dp over 200, rounded by Math.rint, at least 1: 411dp gives
        // 2.055, so 2; 500dp gives 2.5, which rint rounds to even, so 2; 90dp gives 0.45, so 0,
        // raised to 1.
        val columns = max(1, Math.rint(Resources.getSystem().displayMetrics.widthPixels.pxToDp / 200.0).toInt())
        if (view != null) {
            // A new manager each call replaces the old one, along with its span lookup.
            val manager = GridLayoutManager(context, columns)
            manager.spanSizeLookup = GridSpanSizeLookup(this_, columns)
            view.layoutManager = manager
        }
    }

    override fun handleBackPress(): Boolean {
        // Logs the skip event, then leaves the back handling to the base class.
        UiEvent.Skip.log()
        return super.handleBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()

        recyclerView = null
    }

    override fun onRestoreState(state: Bundle, bundle: Bundle?) {
        // Restores sessionId; it only reaches the view model if this runs before the view model is
        // first created.
        sessionId = state.getString("sessionId")
    }

    /**
     * Scoped to this fragment through ViewModelProviders; the factory builds the flow for the
     * current sessionId.
     */
    val viewModelDelegate: Lazy<SearchPartyViewModel> = RGLazy {
        ViewModelProviders.of(this, ViewModelFactory { SearchPartyViewModel(sessionId) })
            .get(SearchPartyViewModel::class.java)
    }

    fun sessionViewModel(): SearchPartyViewModel = viewModelDelegate.value

    /** The session flow under the name the options button reads it by. */
    fun getSearchViewModel(): SearchPartyViewModel = sessionViewModel()

    /**
     * Created with a buffer of 1, holding the latest bound session.
     */
    val sessionSubject = ReplaySubject.create<SwipeViewModel>(1)

    class SessionRecyclerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val viewModel: SearchPartyViewModel
    ) : DataRecyclerView(context, attrs, defStyleAttr) {

        // With no overlay (a missing count counts as 0) and the state swiping (a missing state
        // counts as empty), a touch over a share onboarding step is never intercepted; every other
        // touch gets the default handling.
        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
            if (event == null) {
                return super.onInterceptTouchEvent(event)
            }
            if ((viewModel.overlayCount.value ?: 0) == 0
                && (viewModel.state.value ?: SearchPartyViewModel.State.empty) == SearchPartyViewModel.State.swiping
            ) {
                // While swiping, leave touches on a card to the card itself
                val child = findChildViewUnder(event.x, event.y)
                return if (child !is OnboardingShareStep) super.onInterceptTouchEvent(event) else false
            }
            return super.onInterceptTouchEvent(event)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** Registers the view holder factory of a row kind with the list's adapter. */
private fun app.list.ItemAdapter.joinFactory(factory: app.list.ViewHolderFactory) = addViewFactory(factory)
