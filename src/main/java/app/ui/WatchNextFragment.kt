/*
 * Runs the Watch Next tab. It restores the movie-mode and continue-watching flags into the filter
 * view model and sets up layout managers, presenters and swipe-to-refresh styling for the episodes
 * and movies lists. It then subscribes the fragment's observers to the view model and to the
 * episode index source. The flags are saved in onSaveInstanceState and read back in onViewReady
 * under the same keys and defaults. Every subscription goes into one CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package app.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import persistence.AppCallbacks
import app.binding.AppUtils
import app.binding.EventConsumer
import app.binding.UiConsumer
import app.details.FilterViewModel
import app.details.SelectedIndexViewModel
import app.details.SourceSelectionViewModelFactory
import app.dispatch.CallbackAdapter
import app.drawable.ItemMapper
import app.home2.WatchNextPresenter
import app.home2.WatchNextRowsPresenter
import app.home2.WatchNextTab
import app.model.Screen
import app.spacing.SideSpacingDecoration
import app.view.ErrorLogger
import com.brisavo.reelgood.R

class WatchNextFragment : BaseFragment(R.layout.fragment_watch_next_tab) {

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Unset flags are saved as the same defaults that onViewReady reads back: movie mode off,
        // continue watching on.
        outState.putBoolean("movies_selected", viewModel.isMovieMode.value ?: false)
        outState.putBoolean("tv_continue_selected", viewModel.isContinueWatching.value ?: true)
    }

    override fun createViewModel(): Screen = Screen.watchNext

    override fun onViewReady(view: View, state: Bundle, savedState: Bundle?) {
        super.onViewReady(view, state, savedState)

        screenName = "Watch Next"
        this.state.title = "Watch Next"
        this.state.visibilitySubject.onNext(Unit)
        // The flags are pushed into the view model before the subscriptions below are made.
        viewModel.isMovieMode.accept(state.getBoolean("movies_selected", false))
        viewModel.isContinueWatching.accept(state.getBoolean("tv_continue_selected", true))
        // Both grids take their column count from ErrorLogger.spanCount() and use
        // GAP_HANDLING_NONE, so items are not moved between spans to fill gaps.
        episodesGridLayoutManager = StaggeredGridLayoutManager(ErrorLogger.spanCount(), StaggeredGridLayoutManager.VERTICAL)
            .apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
        moviesGridLayoutManager = StaggeredGridLayoutManager(ErrorLogger.spanCount(), StaggeredGridLayoutManager.VERTICAL)
            .apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(R.id.watchNextTabWatchNextEpisodesRecyclerView).setLayoutManager(episodesGridLayoutManager)
        // The movies list gets the vertical linear manager, not a grid.
        this.view!!.findViewById<RecyclerView>(R.id.watchNextTabMoviesRecyclerView).setLayoutManager(linearLayoutManager)
        // The episode and show presenters each take their own SelectedIndexViewModel together with
        // the shared filter view model.
        episodeAdapter = WatchNextPresenter(episodeSource, viewModel)
        showAdapter = WatchNextTab(movieSource, viewModel)
        movieAdapter = WatchNextRowsPresenter(viewModel)
        this.view!!.findViewById<RecyclerView>(R.id.watchNextTabMoviesRecyclerView).setAdapter(movieAdapter)
        // SideSpacingDecoration(16) adds spacing at the sides of each movie row.
        this.view!!.findViewById<RecyclerView>(R.id.watchNextTabMoviesRecyclerView).addItemDecoration(SideSpacingDecoration(16))
        // Both refresh layouts show a spinner in the primary colour on a white background; the
        // getColor overload that takes a theme is used from API 23.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.watchNextTabTVShowsSwipeRefreshLayout).setColorSchemeColors(
            requireContext().resources.let { resources ->
                if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.colorPrimary, null)
                else resources.getColor(R.color.colorPrimary)
            })
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.watchNextTabTVShowsSwipeRefreshLayout).setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull to refresh on TV shows goes through CallbackAdapter with this fragment, and one
        // on movies goes through WatchNextRefreshListener.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.watchNextTabTVShowsSwipeRefreshLayout).setOnRefreshListener(CallbackAdapter(this, 8))
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.watchNextTabMoviesSwipeRefreshLayout).setColorSchemeColors(
            requireContext().resources.let { resources ->
                if (Build.VERSION.SDK_INT >= 23) resources.getColor(R.color.colorPrimary, null)
                else resources.getColor(R.color.colorPrimary)
            })
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.watchNextTabMoviesSwipeRefreshLayout).setProgressBackgroundColorSchemeColor(Color.WHITE)
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.watchNextTabMoviesSwipeRefreshLayout).setOnRefreshListener(WatchNextRefreshListener(this))
        // Continue-watching changes go to WatchNextTabObserver and movie-mode changes go to
        // UiConsumer. Neither has an error handler, so an error reaches RxJavaPlugins as an
        // OnErrorNotImplementedException.
        compositeDisposable.add(viewModel.isContinueWatching.subscribe(WatchNextTabObserver(this, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        compositeDisposable.add(viewModel.isMovieMode.subscribe(UiConsumer(this, 8), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        // Filters the selected episode index, maps it and hands it to the observer.
        compositeDisposable.add(io.reactivex.internal.operators.observable.ObservableMap(io.reactivex.internal.operators.observable.ObservableFilter(episodeSource.selectedIndex, AppCallbacks.NON_NEGATIVE_FILTER), ItemMapper.FEATURE_FLAG).subscribe(WatchNextTabObserver(this, 1),
            EventConsumer.CASE_10, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
        // Scrolling in the episodes list is reported to WatchNextScrollListener.
        this.view!!.findViewById<RecyclerView>(R.id.watchNextTabWatchNextEpisodesRecyclerView).addOnScrollListener(WatchNextScrollListener(this))
    }

    override fun onDestroyView() {
        // The subscriptions work on this view's lists: they end with it, and the next view subscribes anew.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    companion object {

        const val initialIndex: Int = 0
    }

    lateinit var episodesGridLayoutManager: StaggeredGridLayoutManager

    lateinit var moviesGridLayoutManager: StaggeredGridLayoutManager

    lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var episodeAdapter: WatchNextPresenter

    lateinit var showAdapter: WatchNextTab

    /**
     * Created lazily on first use. When ViewModelHolder.creator is null the default factory is
     * used; otherwise the factory wraps that creator.
     */
    val viewModel: FilterViewModel by AppUtils.createDefaultLazy {
        val creator = ViewModelHolder.creator
        val factory = if (creator == null) ViewModelProviders.of(this) else ViewModelProviders.of(this, SourceSelectionViewModelFactory(creator))
        factory.get(FilterViewModel::class.java)
    }

    /**
     * Holds index selections for the episodes list; it is observed in onViewReady after filtering
     * and mapping.
     */
    val episodeSource = SelectedIndexViewModel()

    lateinit var movieAdapter: WatchNextRowsPresenter

    /**
     * clear() in onDestroyView disposes the subscriptions but keeps this container usable, so the
     * same instance takes the next view's subscriptions; dispose() would make later adds dispose
     * at once.
     */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Holds index selections passed to the show presenter.
     */
    val movieSource = SelectedIndexViewModel()
}
