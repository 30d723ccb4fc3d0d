/*
 * Country selection screen. It sets the title, shows a close button only when presented on top,
 * restores the analytics section, and fills a vertical list with an adapter over the region view
 * model. Region updates are forwarded to RegionConsumer until the view is destroyed. Back press
 * and dismiss depend on isTopPresented: on top, a close event is tracked and dismissal is the
 * default; otherwise dismissal navigates home.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.ResultConsumers
import app.deeplink.RGRouter
import app.deeplink.navigateHome
import app.details.RegionSettingsViewModel
import app.details.SourceSelectionViewModelFactory
import app.event.ModalSource
import app.event.UiEvent
import app.home2.CountryNoticeViewModel
import app.model.Screen
import app.util2.AppUtils
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import io.reactivex.disposables.CompositeDisposable

class RegionSelectionFragment() : BaseFragment(R.layout.fragment_region_selection) {
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Created on first access, in onViewReady, through ViewModelProviders with this fragment as
     * owner and a factory wrapping a WatchNextStateFactory.
     */
    val viewModel: RegionSettingsViewModel by lazy {
        ViewModelProviders.of(
            this,
            SourceSelectionViewModelFactory(WatchNextStateFactory(this))
        ).get(RegionSettingsViewModel::class.java)
    }

    lateinit var regionAdapter: CountryNoticeViewModel
    val compositeDisposable = CompositeDisposable()
    /**
     * Only assigned when saved state holds "mp_section"; onSaveInstanceState and the on-top back
     * press read it and fail if it was never set.
     */
    lateinit var section: ModalSource

    override fun getScreen() = Screen.account

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("mp_section", section.value)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle, extras: Bundle?) {
        super.onViewReady(view, savedInstanceState, extras)

        screenTitle = "Select Country"

        state.title = "Select Country"
        state.visibilitySubject.onNext(Unit)

        if (isTopPresented) setupCloseButton()

        savedInstanceState.getString("mp_section")?.let { raw ->
            section = ModalSource.values().find { raw == it.value } ?: ModalSource.discover
        }

        linearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The same recycler view is looked up here and again below, once for the layout manager
        // and once for the adapter.
        requireView().findViewById<RecyclerView>(R.id.regionSelectionRecyclerView).apply {
            layoutManager=linearLayoutManager
        }

        regionAdapter = CountryNoticeViewModel(viewModel)
        requireView().findViewById<RecyclerView>(R.id.regionSelectionRecyclerView).apply {
            adapter=regionAdapter
        }

        // Region updates go to RegionConsumer and errors are only logged. The subscription is kept
        // in compositeDisposable until the view is destroyed.
        val regionSubscription = viewModel.region.subscribe(
            RegionConsumer(this, 0),
            ResultConsumers.logSettingsError,
        )
        compositeDisposable.add(regionSubscription)

        requireView().findViewById<RGButton>(R.id.regionSelectionDoneButton).setOnClickListener(DiscoverClickListener(this,
            1))
    }

    /**
     * Both branches call super; the only difference is that the close event is tracked when
     * presented on top.
     */
    override fun handleBackPress() = if (isTopPresented) {
        AppUtils.trackMixpanelEvent(UiEvent.CloseRegionSelector(section))
        super.handleBackPress()
    } else {
        super.handleBackPress()
    }

    override fun dismiss(callback: (() -> Unit)?) {
        if (isTopPresented) {
            super.dismiss(callback)
        } else {
            // When not presented on top, the callback is not invoked and the user is sent home
            // instead.
            RGRouter.instance.navigateHome(requireContext())
        }
    }
}
