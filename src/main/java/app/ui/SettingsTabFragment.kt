/*
 * Shows the settings tab, titled Settings, as a single-column list of menu items with dividers. A
 * lazily made SettingsViewModel is refreshed when the view is ready and again on every resume.
 * Push-notification state is refreshed at the same two points, the resume one after a one-second
 * delay. Reachability values are passed to a DispatchConsumer whose subscription is held in
 * compositeDisposable.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.binding.DispatchConsumer
import app.browse.PushNotifications
import app.core.RGKit
import app.details.SettingsViewModel
import app.details.SourceSelectionViewModelFactory
import app.home2.MenuItemsViewModel
import app.logging.DeviceErrorLogger
import app.model.Screen
import app.network.body.ConnectivityMonitor
import com.brisavo.reelgood.R
import core.disposables.CompositeDisposable

class SettingsTabFragment : AppConfig(R.layout.fragment_settings_tab) {

    val compositeDisposable = CompositeDisposable()
    /**
     * Made on the first read of value. creator is never null here, so the provider is always built
     * with the factory, and the model is looked up by SettingsViewModel's class in this fragment's
     * store.
     */
    private val viewModel = lazy {
        val creator: (() -> SettingsViewModel)? = { SettingsViewModel() }
        (if (creator == null) ViewModelProviders.of(this)
        else ViewModelProviders.of(this, SourceSelectionViewModelFactory(creator))).get(SettingsViewModel::class.java)
    }
    val settingsStore get() = lastReachability

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun onResume() {
        super.onResume()

        onScreenResumed()

        // Runs one second after resume on the main thread, after the resume call itself has
        // finished.
        RGKit.delayedExecutionOnMain(1000L) {

            PushNotifications.refreshNotificationsEnabled()
        }
    }

    /** Each return to the tab takes the settings again, as they may have changed on another screen. */
    fun onScreenResumed() {
        viewModel.value.refresh()
    }

    override fun onViewReady(view: View, state: Bundle, savedInstanceState: Bundle?) {

        super.onViewReady(view, state, savedInstanceState)

        screenName = "Settings"

        this.state.apply {

            screenTitle = "Settings"

            visibilitySubject.onNext(Unit)

        }

        settingsTabRecyclerView.adapter = MenuItemsViewModel()
        // One span in vertical orientation lays the items out as a plain single column.
        settingsTabRecyclerView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        val divider = DividerItemDecoration(settingsTabRecyclerView.context, DividerItemDecoration.VERTICAL)
        val drawable = ResourcesCompat.getDrawable(settingsTabRecyclerView.context.resources, R.drawable.rg_divider_horizontal_40dp, null)
        // When the divider drawable can't be loaded, the decoration keeps its default divider.
        if (drawable != null) {
            divider.setDrawable(drawable)
        }
        settingsTabRecyclerView.addItemDecoration(divider)

        PushNotifications.refreshNotificationsEnabled()

        viewModel.value.refresh()

        // Each reachability value goes to DispatchConsumer(this, 5), and errors go to
        // DeviceErrorLogger.onError.
        compositeDisposable.add(
            ConnectivityMonitor.reachability
                .subscribe(DispatchConsumer(this, 5), DeviceErrorLogger.onError)
        )
    }

    override fun createViewModel(): Screen {
        return Screen.settings
    }

}

// The views of R.layout.fragment_settings_tab, looked up in the fragment's view.
private val SettingsTabFragment.settingsTabRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.settingsTabRecyclerView)
