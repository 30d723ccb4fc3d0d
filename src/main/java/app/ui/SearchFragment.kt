/*
 * Builds a search screen with three parts: a two-way segment control, a search field placed in the
 * navigation bar's title, and a results list that an empty-state panel can replace. Typed text is
 * debounced by 500 ms and sent to SearchResultsStore.search. A second stream combines the text
 * with the store's media and people result streams and the selected segment, then decides whether
 * the list or the empty panel shows and which message the panel carries. onSegmentSelected pushes
 * the choice into tvMoviesSelected and swaps the list's layout manager and adapter. Subscriptions
 * are added to disposables.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.event.UiEvent as ReelGoodEvent
import app.event.SearchType
import app.extensions.log
import app.extensions.reset
import app.home2.ImpressionAdapter
import app.home2.PersonAdapter
import app.model.EmptyStateType as EmptyState
import app.model.Screen
import app.util.dpToPixels
import app.util.pixelsToDp
import app.util.subscribeWeak
import com.jakewharton.rxbinding3.view.touches
import com.jakewharton.rxbinding3.widget.textChanges
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.fragments.SearchEmptyStateViewFragment
import com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout.RGSpanSizeGridLayout
import fonts.mediumTextStyle
import grid.GridSpacing
import grid.ScrollDirection
import grid.SizingDirection
import impression.ImpressionContextProvider
import impression.ImpressionEvent
import impression.JsonSerializable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import layoutdsl.ViewAdder
import layoutdsl.constraints
import layoutdsl.height
import layoutdsl.margins
import layoutdsl.rootConstraints
import logging.ErrorReporter
import search.SearchResultsStore
import segment.SegmentController
import views.prepareView

/**
 * Implements ImpressionContextProvider so that impressions from the media grid carry the current
 * query through getOwnContextProperties.
 */
class SearchFragment : BaseFragment(R.layout.fragment_search), ImpressionContextProvider {

    /**
     * Built on each use in setupMediaGrid, after the view exists, so it always belongs to the
     * current view. The view is held weakly so the layout manager does not keep it alive.
     */
    private val mediaLayoutManager: RGSpanSizeGridLayout
        get() = RGSpanSizeGridLayout(GridSpacing.Scaled(0.5531915F, 128.dpToPixels), SizingDirection.horizontal, ScrollDirection.vertical, 2).apply {
            this.verticalSpacing = 16.dpToPixels
            this.horizontalSpacing = 16.dpToPixels
            viewSpacing = Rect(8.dpToPixels, 8.dpToPixels, 8.dpToPixels, 8.dpToPixels)
            containerProvider = GridContainerProvider(WeakReference(this@SearchFragment.view?.findViewById<View>(R.id.searchMediaCollectionRecyclerView)))
        }

    /**
     * Created in onViewReady, so reading it earlier throws.
     */
    private lateinit var segmentController: SegmentController


    private val mediaAdapter = ImpressionAdapter().apply {
        // The grid adapter refers back to this fragment weakly, so impressions can reach
        // getOwnContextProperties without the adapter keeping the fragment alive.
        parentImpressionContextProvider = WeakReference<ImpressionContextProvider>(this@SearchFragment)
    }

    private val peopleAdapter = PersonAdapter()

    /**
     * Starts as true, so combineLatest has a value for this source before any tap, and the media
     * segment counts as selected.
     */
    private var tvMoviesSelected: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Assigned near the end of onViewReady; handleBackPress and getOwnContextProperties read it
     * and throw if they run before then.
     */
    private lateinit var editText: EditText

    override fun createViewModel(): Screen {
        return Screen.search
    }

    override fun onViewReady(view: View, state: Bundle, initialState: Bundle?) {
        super.onViewReady(view, state, initialState)

        //
        // Setup segment controller
        //

        val searchFragmentRef = WeakReference(this)

        // Index 0 is the media segment, so index == 0 becomes the boolean that onSegmentSelected
        // takes. The fragment is reached through a weak reference.
        segmentController = SegmentController(requireContext(), titles = arrayOf("TV & Movies", "Cast & Crew"))
        this.view?.findViewById<FrameLayout>(R.id.segmentControllerFrameLayout)!!.addView(segmentController)
        segmentController.selectedIndex.subscribe({ index -> searchFragmentRef.get()?.onSegmentSelected(index == 0) }, { error -> ErrorReporter.report(error) }).addTo(disposables)

        // Runs before any segment event, so the list starts with the media grid and adapter.
        setupMediaGrid()
        //
        // Setup editText
        //

        val wrapperLayout = ConstraintLayout(requireContext())
        prepareView(wrapperLayout, null, null)
        wrapperLayout.rootConstraints().height(50)

        val searchEditText = EditText(ContextThemeWrapper(wrapperLayout.context, R.style.RGEditText))
        prepareView(searchEditText, wrapperLayout, null)
        if (wrapperLayout is ViewAdder) {
            wrapperLayout.addChild(searchEditText)
        } else {
            wrapperLayout.addView(searchEditText)
        }
        // The 40-high field sits inside the wrapper's height of 50, leaving room for its margins.
        searchEditText.constraints().height(40)
        searchEditText.constraints().margins(8, 2, 8, 8)
        searchEditText.setTextColor(ResourcesCompat.getColor(searchEditText.context.resources, R.color.white, null))
        val textStyle = mediumTextStyle(searchEditText.context, 16F)
        searchEditText.textSize = textStyle.size
        searchEditText.typeface = textStyle.typeface
        searchEditText.setSingleLine(true)
        // Together with single-line mode, the keyboard offers a done action instead of inserting a
        // newline.
        searchEditText.imeOptions = EditorInfo.IME_ACTION_DONE

        val searchEditTextRef = WeakReference(searchEditText)

        // rxbinding's textChanges emits the current text on subscribe, so after 500 ms the
        // combined stream below gets its first trigger even if nothing is typed.
        val textChanges = searchEditText.textChanges().debounce(500, TimeUnit.MILLISECONDS)
        // distinctUntilChanged means only a switch between empty and non-empty results causes the
        // visibility to be worked out again.
        val mediaEmptyChanges = SearchResultsStore.mediaResults.map { it.isEmpty() }.distinctUntilChanged()

        // combineLatest emits only once all four sources have emitted. The text value is discarded
        // and only serves as a trigger. For example, mediaEmpty = true, peopleEmpty = false and
        // mediaSelected = false show the list and hide the panel.
        Observables.combineLatest(textChanges, mediaEmptyChanges, SearchResultsStore.peopleResults.map { it.isEmpty() }.distinctUntilChanged(), tvMoviesSelected) { _, mediaEmpty, peopleEmpty, mediaSelected ->
            Triple(mediaEmpty, peopleEmpty, mediaSelected)
        }.observeOn(AndroidSchedulers.mainThread()).subscribeWeak(this, { (mediaEmpty, peopleEmpty, mediaSelected) ->
            // The empty state replaces the results when the selected segment has nothing to show
            val searchEmptyStateFrameLayout = this.view?.findViewById<ScrollView>(R.id.searchEmptyStateViewWrapperFrameLayout)
            if (searchEmptyStateFrameLayout != null) {
                searchEmptyStateFrameLayout.visibility = when {
                    // The panel shows exactly when the list below is hidden. These two when blocks
                    // are kept as complements.
                    mediaEmpty && mediaSelected -> View.VISIBLE;
                    peopleEmpty && !mediaSelected -> View.VISIBLE;
                    else -> View.GONE
                }
            }
            val searchResultsRecyclerView = this.view?.findViewById<RecyclerView>(R.id.searchMediaCollectionRecyclerView)
            if (searchResultsRecyclerView != null) {
                searchResultsRecyclerView.visibility = when {
                    mediaEmpty && mediaSelected -> View.GONE;
                    peopleEmpty && !mediaSelected -> View.GONE;
                    else -> View.VISIBLE
                }
            }
            // If no SearchEmptyStateViewFragment is attached, the message is left unchanged.
            val searchEmptyStateViewFragment = this.childFragmentManager.fragments.filterIsInstance<SearchEmptyStateViewFragment>().firstOrNull()
            if (searchEmptyStateViewFragment != null) {
                // A blank field gives a prompt for the selected segment. A collected field
                // reference gives null, and null != false is true, so it also gives the prompt.
                // Any typed text gives the no-results state.
                searchEmptyStateViewFragment.emptyState = if (searchEditTextRef.get()?.text?.isEmpty() != false) {
                    if (mediaSelected) {
                        EmptyState.searchMedia
                    } else {
                        EmptyState.searchPeople
                    }
                } else {
                    EmptyState.searchNoResults
                }
                searchEmptyStateViewFragment.updateText()
            }
        }, { throwable -> ErrorReporter.report(throwable) }).addTo(disposables)

        // This debounce is separate from the one above and runs on the main thread. Each settled
        // query goes to the store, including an empty string after the field is cleared.
        searchEditText.textChanges().debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).map { it.toString() }.subscribe({ query -> SearchResultsStore.search(query) }, { error -> ErrorReporter.report(error) }).addTo(disposables)

        searchEditText.requestFocus()

        //
        // Show the keyboard
        //
        searchEditText.postDelayed({
            // context is null once the fragment is detached during the 200 ms delay, and then no
            // keyboard is requested.
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 200)

        editText = searchEditText
        navigationItem.titleView = wrapperLayout
        // Emitting on updates lets the navigation bar pick up the new title view.
        navigationItem.updates.onNext(Unit)
        setupCloseButton()

        val weakSearchFragment = WeakReference(this)
        val searchMediaCollectionRecyclerView = this.view?.findViewById<View>(R.id.searchMediaCollectionRecyclerView)
        // The handler returns false, so touches are not consumed and the list still scrolls. Each
        // touch on the list hides the keyboard.
        searchMediaCollectionRecyclerView!!.touches { false }.subscribe {
            val searchFragment = weakSearchFragment.get() ?: return@subscribe
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(searchFragment.editText.windowToken, 0)
        }.addTo(disposables)

    }

    override fun handleBackPress(): Boolean {

        // A non-empty query is cleared only when this fragment is on top of the router. Both
        // result stores are reset, and true consumes the back press. Clearing the text sets off
        // the debounced search of "" as well.
        if (editText.text.isNotEmpty() && router?.topFragment == this) {
            ReelGoodEvent.ClearSearch.log()
            SearchResultsStore.mediaResults.reset()
            SearchResultsStore.peopleResults.reset()
            editText.text.clear()
            return true
        }

        return super.handleBackPress()
    }

    fun onSegmentSelected(tvMoviesSelected: Boolean) {
        // Pushing the value first lets the combined stream re-evaluate visibility for the new
        // segment.
        this.tvMoviesSelected.onNext(tvMoviesSelected)
        if (tvMoviesSelected) {
            ReelGoodEvent.ClickSearchType(SearchType.tvMovies).log()
            setupMediaGrid()
        } else {
            ReelGoodEvent.ClickSearchType(SearchType.castCrew).log()
            // Columns are max(1, round(width in dp / 400)), using rint. At 360 dp, rint(0.9) gives
            // 1. At 1000 dp, rint(2.5) rounds half to even and gives 2.
            view?.findViewById<RecyclerView>(R.id.searchMediaCollectionRecyclerView)!!.layoutManager = GridLayoutManager(requireContext(), Math.max(1, Math.rint(Resources.getSystem().displayMetrics.widthPixels.pixelsToDp / 400.0).toInt()))
            view?.findViewById<RecyclerView>(R.id.searchMediaCollectionRecyclerView)!!.adapter = peopleAdapter
        }
    }

    override fun <T : JsonSerializable> getOwnContextProperties(state: ImpressionEvent, event: Class<T>): Map<String, Any> {
        // Every impression from this screen is tagged with the current query text and the listing
        // type "search".
        return mapOf("content_listing" to editText.text.toString(), "content_listing_type" to "search")
    }

    private fun setupMediaGrid() {
        // Each call reads the mediaLayoutManager getter, which builds a fresh layout manager.
        view?.findViewById<RecyclerView>(R.id.searchMediaCollectionRecyclerView)!!.layoutManager = mediaLayoutManager
        view?.findViewById<RecyclerView>(R.id.searchMediaCollectionRecyclerView)!!.adapter = mediaAdapter
    }



    companion object {
        const val INITIAL_STATE = 0
    }
}

// The media grid's spacing and delegate under the names this screen sets them by.
private var RGSpanSizeGridLayout.verticalSpacing: Int
    get() = lineSpacing
    set(value) {
        lineSpacing = value
    }

private var RGSpanSizeGridLayout.horizontalSpacing: Int
    get() = interitemSpacing
    set(value) {
        interitemSpacing = value
    }

private var RGSpanSizeGridLayout.viewSpacing: Rect
    get() = padding
    set(value) {
        padding = value
    }

private var RGSpanSizeGridLayout.containerProvider: grid.GridDelegate?
    get() = gridDelegate
    set(value) {
        gridDelegate = value
    }
