/*
 * An episode selector for show tracking. onRestoreState rebuilds the show from a saved key and
 * starts a repository fetch. viewDidLoad then sets the screen title and builds an episode grid and
 * a horizontal season strip from that show and two lazily created view models. It listens for one
 * later matching change to the show, which is handed to MultiConsumer on the main thread. It also
 * pushes each selected season index into the episode adapter. Both subscriptions are held in
 * disposables, and onSaveInstanceState writes the show key back so a restore can find the show
 * again.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionResultHandler
import app.home2.EpisodeListAdapter
import app.home2.SeasonSelectorAdapter
import app.base.BaseFragment
import app.binding.AppUtils
import app.binding.ShowChangeFilter
import app.browse.ShowRepository
import app.event.UiEvent
import app.mapping.ShowChangeMapper
import app.model.ContentSection
import app.filter.ItemSource.ItemFields
import app.model.Screen
import app.content.Show
import app.tracking.EventDispatcher
import app.view.ErrorLogger
import app.details.SeasonViewModel
import app.details.SelectedIndexViewModel
import app.details.SourceSelectionViewModelFactory
import com.brisavo.reelgood.R

class ShowTrackingEpisodeSelectorFragment : BaseFragment(R.layout.fragment_show_tracking_episode_selector) {
    /**
     * Assigned only when show is non-null, which is why the season subscription checks
     * isInitialized before using it.
     */
    private lateinit var episodeAdapter: EpisodeListAdapter
    private lateinit var episodesLinearLayoutManager: GridLayoutManager
    private lateinit var seasonsLinearLayoutManager: LinearLayoutManager
    private lateinit var seasonsSelectorAdapter: SeasonSelectorAdapter


    /**
     * viewDidLoad reads this field. If it is still null there, neither list gets an adapter.
     */
    @JvmField var show: Show? = null
    /**
     * Created on first use and scoped to this fragment, through a factory that wraps
     * SeasonViewModelCreator for this fragment.
     */
    private val showTrackingViewModel: SeasonViewModel by lazy { ViewModelProviders.of(this, SourceSelectionViewModelFactory(
        SeasonViewModelCreator(this)
    )).get(SeasonViewModel::class.java) }
    /**
     * Uses the shared DefaultModelFactory when its INSTANCE is set, and the provider's default
     * factory otherwise.
     */
    private val selectorViewModel: SelectedIndexViewModel by lazy { val c: DefaultModelFactory? = DefaultModelFactory.INSTANCE
        (if (c == null) ViewModelProviders.of(this)

        else ViewModelProviders.of(this, SourceSelectionViewModelFactory(
            c
        ))).get(SelectedIndexViewModel::class.java) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no show, or no key, an empty string is saved.
        outState.putString("pKey", this.show?.key ?: "")
    }

    override fun onRestoreState(state: Bundle, savedInstanceState: Bundle?) {
        // If the key is absent, show stays null and no fetch starts.
        val key = state.getString("pKey")
        var show: Show? = null
        if (key != null) {
            show = Show.fromKey(key, null, null)
            if (show != null) {
                ShowRepository.fetch(ItemFields.getItemName(show))
            }
        }
        // Assigned even when null, which replaces any show set earlier.
        this.show = show
    }

    override fun viewDidLoad(view: View, state: Bundle, savedInstanceState: Bundle?) {
        super.viewDidLoad(view, state, savedInstanceState)
        screenTag = "How Much Have You Seen?"
        val screenState = this.screenState
        screenState.title = "How Much Have You Seen?"
        // The title is set before this signal so that listeners read the new value.
        screenState.titleChanges.onNext(Unit)
        // The number of episode columns comes from ErrorLogger.gridColumnCount().
        episodesLinearLayoutManager = GridLayoutManager(requireContext(), ErrorLogger.gridColumnCount())
        (this.view?.findViewById<View>(R.id.showTrackingEpisodeSelectorEpisodesRecyclerView) as RecyclerView).layoutManager = episodesLinearLayoutManager
        seasonsLinearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (this.view?.findViewById<View>(R.id.showTrackingEpisodeSelectorSeasonsRecyclerView) as RecyclerView).layoutManager = seasonsLinearLayoutManager
        // Runs after both layout managers are attached.
        setUpViews()
        val show = show
        if (show != null) {
            // The episode adapter shares selectorViewModel with the rest of the screen.
            this.episodeAdapter = EpisodeListAdapter(show, ContentSection.showTracking, selectorViewModel)
            (this.view?.findViewById<View>(R.id.showTrackingEpisodeSelectorEpisodesRecyclerView) as RecyclerView).setAdapter(this.episodeAdapter)
            seasonsSelectorAdapter = SeasonSelectorAdapter(show, showTrackingViewModel)
            (this.view?.findViewById<View>(R.id.showTrackingEpisodeSelectorSeasonsRecyclerView) as RecyclerView).adapter = seasonsSelectorAdapter
            // Skip the current state of the show and react once to its next matching change
            val changes = io.reactivex.internal.operators.flowable.FlowableMap(show.asFlowable<Show>(), ShowChangeMapper).distinctUntilChanged()
            // For example, if the mapped values are A, A, B, distinctUntilChanged yields A and B,
            // the skip drops A, and only B reaches the filter.
            val laterChanges = io.reactivex.internal.operators.flowable.FlowableSkip(changes, 1L)
            val filteredChanges = io.reactivex.internal.operators.flowable.FlowableFilter(laterChanges, ShowChangeFilter)
            // take(1) ends the stream after the first change that passes the filter. RequestMax
            // asks for every item without backpressure limits.
            disposables.add(io.reactivex.internal.operators.flowable.FlowableTake(filteredChanges, 1L).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                MultiConsumer(show, this, 1),
                ActionResultHandler.installErrorLogger,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE))
        }
        // Does nothing unless episodeAdapter has been assigned above, which happens only when show is
        // non-null.
        val disposable = AppUtils.subscribeWeak(showTrackingViewModel.selectedSeasonIndex, this) {
            if (!this@ShowTrackingEpisodeSelectorFragment::episodeAdapter.isInitialized) return@subscribeWeak
            val adapter = episodeAdapter
            // Stores the season, then pushes the current episode map back through its relay, or an
            // empty map if it has none, so that subscribers recompute for the new season before
            // the full redraw.
            adapter.selectedSeason = it
            adapter.seasonEpisodes.accept(adapter.seasonEpisodes.value ?: emptyMap())
            adapter.notifyDataSetChanged()
        }
        disposables.add(disposable)
    }

    override fun handleBackPress(): Boolean {
        val show = show
        // With no show, an empty name is sent.
        EventDispatcher.dispatch(UiEvent.EpisodeSelectorClosed(show?.let { ItemFields.getItemName(it) } ?: ""))
        return super.handleBackPress()
    }

    override fun createViewModel(): Screen? {
        // Reports this selector as the details screen.
        return Screen.details
    }

    /** The close button, once the layout managers are in place. */
    private fun setUpViews() {
        setupCloseButton()
    }

    companion object {
        const val defaultIndex = 0
    }
}

// The names this screen reads its show, view models and adapter by.
private val Show.key: String?
    get() = _pKey

/**
 * selectedSeasonIndex is another name for selectedSeason.
 */
private val SeasonViewModel.selectedSeasonIndex
    get() = selectedSeason

/**
 * Reads and writes the adapter's seasonIndex.
 */
private var EpisodeListAdapter.selectedSeason: Int
    get() = seasonIndex
    set(value) {
        seasonIndex = value
    }

/**
 * screenTag reads and writes the fragment's screenName.
 */
private var ShowTrackingEpisodeSelectorFragment.screenTag: String?
    get() = screenName
    set(value) {
        screenName = value
    }
