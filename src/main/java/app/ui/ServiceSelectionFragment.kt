/*
 * Shows the selected services in a vertical list, with a done button and a sticky toast. When the
 * saved state bundle holds a ServiceSelectionHolder under "viewModel", that holder becomes the
 * view model and backs a ServiceSelectionAdapter, and each of its service updates refreshes the
 * adapter. Dismissal, the close button, the back press and the sticky toast all depend on
 * isTopPresented and on the host's selected tab.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.deeplink.RGRouter
import app.dispatch.TabContainer
import app.dispatch.ViewController
import app.home2.ServiceSelectionAdapter
import app.model.Screen
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import com.brisavo.reelgood.ui.subclasses.StickyToastView
import core.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.ErrorReporter
import app.details.ServiceSelectionHolder

class ServiceSelectionFragment : BaseFragment(R.layout.fragment_service_selection) {
    /**
     * Subscriptions to the view model's service updates are added here.
     */
    @JvmField val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Replaced on each observeServices call, and the previous one is disposed first.
     */
    private var serviceDisposable: CompositeDisposable? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    var serviceAdapter: ServiceSelectionAdapter? = null

    /**
     * Assigned here only from the "viewModel" entry of the saved state.
     */
    @JvmField var viewModel: ServiceSelectionHolder? = null

    override fun createViewModel(): Screen {
        return Screen.account
    }

    override fun onViewReady(view: View, state: Bundle, initialState: Bundle?) {
        super.onViewReady(view, state, initialState)
        title = "Selected Services"
        navigationItem.title = "Selected Services"
        navigationItem.updates.onNext(Unit)
        // A close button is added only when this screen is presented on top.
        if (isTopPresented) {
            setupCloseButton()
        }

        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        this.view?.findViewById<RecyclerView>(R.id.serviceSelectionRecyclerView)!!.layoutManager = linearLayoutManager

        val savedViewModel = state.getParcelable<ServiceSelectionHolder>("viewModel")
        if (savedViewModel != null) {
            viewModel = savedViewModel
            observeServices()
            val adapter = ServiceSelectionAdapter(savedViewModel)
            // The adapter is attached only if the list view is found. It is still kept in
            // serviceAdapter either way.
            if (this.view?.findViewById<View>(R.id.serviceSelectionRecyclerView) != null) {
                this.view?.findViewById<RecyclerView>(R.id.serviceSelectionRecyclerView)!!.adapter = adapter
            }
            serviceAdapter = adapter
        }

        observeServices()
        this.view?.findViewById<RGButton>(R.id.serviceSelectionDoneButton)!!.setOnClickListener(app.media.cards.DispatchingClickListener(this, 4))

    }

    private fun observeServices() {
        val subscription = CompositeDisposable()
        // With no view model nothing is subscribed. Otherwise every emitted update calls
        // notifyDataSetChanged on the adapter.
        val itemsStream = viewModel?.serviceUpdates()
        if (itemsStream != null) {
            itemsStream.subscribe({ serviceAdapter?.notifyDataSetChanged() }, { error -> ErrorReporter.report(error) }).addTo(compositeDisposable)
        }
        serviceDisposable?.dispose()

        serviceDisposable = subscription
    }

    override fun dismiss(completion: (() -> Unit)?) {
        if (isTopPresented) {
            super.dismiss(completion)
        } else {
            // When this screen is not presented on top, it dismisses the host if the host's
            // current controller is a TabContainer. Otherwise it navigates through RGRouter.
            val top = router?.host?.currentController()
            if (top is TabContainer) {
                findHost()?.dismiss(completion)
            } else {
                RGRouter.navigate(requireContext())
            }
        }
    }

    override fun onPresenterChanged(presented: ViewController?) {
        // When the condition is false, the toast and button keep whatever visibility they already
        // have.
        if (canShowStickyToast) {
            view?.findViewById<StickyToastView>(R.id.stickyToast)!!.visibility = View.VISIBLE
            view?.findViewById<RGButton>(R.id.serviceSelectionDoneButton)!!.visibility = View.GONE
        }
    }

    private val canShowStickyToast: Boolean
        get() {
            // A missing host gives null, which never equals 0, so the result is then false.
            return !isTopPresented && findHost()?.selectedIndex == 0
        }

    /** canShowStickyToast for the selection consumer, which asks it on each selection change. */
    fun canShowStickyToast(): Boolean = canShowStickyToast

    override fun handleBackPress(): Boolean {
        if (isTopPresented) {
            // The view model is closed only when this screen is presented on top. After that,
            // normal back handling runs.
            viewModel?.close()
        }
        return super.handleBackPress()
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
