/*
 * Drives a floating remote button and the cast-device overlay it opens. onViewCreated wires each
 * control's click handler and subscribes to discovery state and to a combined stream of discovered
 * devices, cast settings and nicknames. Each combined emission reaches DevicesUpdateHandler, which
 * rebuilds the device rows and decides whether the button is shown. updateOverlay toggles the
 * overlay and sets which panels are visible from two shared flags: overlayVisible, and connecting,
 * which marks an overlay opened as the one-time remote prompt rather than as the device list. All
 * subscriptions live in compositeDisposable, which is disposed when the view is destroyed.
 */
package com.brisavo.reelgood.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.actions.ActionResultHandler
import app.avatar.CaseMapper
import app.binding.AppUtils
import app.binding.subscribeWeak
import app.cast.CastService
import app.casting.ValueMapper
import app.filter2.FilterValueMapper
import app.media.cards.ClickDispatcher
import app.menu.RGApplication
import app.menu.observeMenuItems
import app.menu.removeMenuItems
import app.model.OneTimePrompt
import app.ui.ActionClickListener
import app.ui.ActionClickListener2
import app.ui.DiscoverClickListener
import app.ui.HomeMenuClickListener
import app.ui.MenuClickListener
import app.ui.WatchNextMenuClickListener
import app.ui.actions.UiActionConsumer
import app.view2.TextSizer
import cast.CastDevice
import cast.CastDeviceList
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import com.brisavo.reelgood.ui.utils.movablefloatingactionbutton.MovableFloatingActionButton
import core.disposables.CompositeDisposable
import helpers.createBoldTextStyleForView
import helpers.singletonListOf
import logging.ErrorReporter
import scheduling.MainThreadSchedulers
import io.reactivex.rxkotlin.Observables

class RemoteOverlayFragment : Fragment() {

    /**
     * True while the overlay is open, whether it shows the device list or the tooltip; only
     * updateOverlay flips it.
     */
    @JvmField
    var overlayVisible = false
    /**
     * Set by DevicesUpdateHandler just before it opens the overlay for the one-time remote prompt.
     * While it is true, an open overlay shows the tooltip card instead of the device list, and
     * updateOverlay clears it on the next close.
     */
    @JvmField
    var connecting = false
    val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remote_overlay, container, false)
    }

    /**
     * Disposing before super ends the discovery and device subscriptions, so their handlers stop
     * reaching into a view hierarchy that is being torn down.
     */
    override fun onDestroyView() {
        compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView() is the same view passed in here. Most controls get shared listener
        // objects, and the two listeners built here are given this fragment plus an index.
        requireView().findViewById<CardView>(R.id.remoteFabDevicesCardView).setOnClickListener(MenuClickListener.REMOTE_OVERLAY_A)
        requireView().findViewById<LinearLayout>(R.id.remoteFabDevicesNotListedLinearLayout).setOnClickListener(WatchNextMenuClickListener.remoteOverlayAction)
        requireView().findViewById<CardView>(R.id.remoteFabTooltipCardView).setOnClickListener(MenuClickListener.REMOTE_OVERLAY_B)
        requireView().findViewById<View>(R.id.remoteOverlayBackgroundView).setOnClickListener(DiscoverClickListener(this, 2))
        requireView().findViewById<MovableFloatingActionButton>(R.id.remoteFab).setOnClickListener(ClickDispatcher(this, 4))
        requireView().findViewById<RGButton>(R.id.remoteFabDevicesNotListedFeedbackButton).setOnClickListener(WatchNextMenuClickListener.devicePickerAction)
        requireView().findViewById<RGButton>(R.id.remoteFabDevicesNotListedManualDeviceButton).setOnClickListener(MenuClickListener.REMOTE_DEVICE)
        // The refresh button is looked up as nullable and reached through a safe call, so a layout
        // without it does not crash.
        requireView().findViewById<ImageButton?>(R.id.remoteFabDevicesRefreshDevicesButton)?.setOnClickListener(ActionClickListener.refreshDevicesAction)
        requireView().findViewById<LinearLayout>(R.id.remoteFabDevicesHideFABLinearLayout).setOnClickListener(HomeMenuClickListener.devicePickerAction)

        // Discovery state is moved to the main thread before it reaches the consumer built with
        // this fragment. Errors go to the overlay error logger.
        compositeDisposable.add(CastService.isDiscovering.asObservable().observeOn(MainThreadSchedulers.mainThread()).subscribe(UiActionConsumer(this, 2), ActionResultHandler.overlayErrorLogger))

        val devices = CastService.deviceDiscovery.discoveredDevices.map(FilterValueMapper.collectMediaDetails)
        // Groups three setting signals into one Triple, in this order: whether the active count
        // passes ValueMapper.COUNT_POSITIVE, the manual setting, and the remote setting.
        // DevicesUpdateHandler reads them as disabled, manual and remote.
        val settings = Observables.combineLatest(
                CastService.activeCount.map(ValueMapper.COUNT_POSITIVE).asObservable(),
                CastService.manualSetting.asObservable(),
                CastService.remoteSetting.asObservable())

        // combineLatest emits only after devices, settings and nicknames have each emitted once,
        // then again whenever any of them changes. The unchecked cast assumes
        // CaseMapper.OVERLAY_ITEM yields a Pair of a device list and that Triple; any other shape
        // throws a ClassCastException inside map, which reaches ErrorHandler. Results move to the
        // main thread because the handler edits views.
        compositeDisposable.add(Observables.combineLatest(devices, settings, CastService.nicknames)
                .map(CaseMapper.OVERLAY_ITEM).map { @Suppress("UNCHECKED_CAST") (it as Pair<List<CastDeviceList>, Triple<Boolean, Boolean, Boolean>>) }.observeOn(MainThreadSchedulers.mainThread()).subscribeWeak(
                        this, DevicesUpdateHandler, ErrorHandler))
    }

    /**
     * Toggles the overlay. Closing a tooltip overlay (open and connecting) first records the
     * remote prompt as presented and removes its menu item, so the tooltip is not offered again.
     * Example: starting closed with connecting set, one call opens the overlay with background and
     * tooltip and keeps the remote icon; the next call records the prompt, clears connecting and
     * hides everything.
     */
    fun updateOverlay() {
        if (overlayVisible && connecting) {
            with(OneTimePrompt.remote) {
                wasPresented(true)
                RGApplication.removeMenuItems(singletonListOf(this))
            }

            connecting = false
        }

        overlayVisible = !overlayVisible

        // The icon swap is skipped when the fragment has no context. The close icon appears only
        // while the device list is open; the remote icon shows otherwise.
        context?.run {
            requireView().findViewById<MovableFloatingActionButton>(R.id.remoteFab).setImageDrawable(
                    resources.getDrawable(if (!overlayVisible || connecting) R.drawable.rg_symbols_remote_fab_icon else R.drawable.rg_symbols_remote_fab_close_icon, null))
        }

        // The device card and the not-listed row show only for a device-list overlay, and the
        // tooltip only for a connecting one, so at most one of the two panels is visible.
        requireView().findViewById<View>(R.id.remoteOverlayBackgroundView).visibility = if (overlayVisible) View.VISIBLE else View.GONE
        requireView().findViewById<CardView>(R.id.remoteFabDevicesCardView).visibility = if (overlayVisible && !connecting) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.remoteFabDevicesNotListedLinearLayout).visibility = if (overlayVisible && !connecting) View.VISIBLE else View.GONE
        requireView().findViewById<CardView>(R.id.remoteFabTooltipCardView).visibility = if (overlayVisible && connecting) View.VISIBLE else View.GONE
    }

    /**
     * Stateless handler that receives the fragment with each update, so it keeps no reference of
     * its own between emissions.
     */
    object DevicesUpdateHandler : Function2<RemoteOverlayFragment, Pair<List<CastDeviceList>, Triple<Boolean, Boolean, Boolean>>, Unit> {

        override fun invoke(fragment: RemoteOverlayFragment,
                update: Pair<List<CastDeviceList>, Triple<Boolean, Boolean, Boolean>>) {

            with(fragment) {
                val devices: List<CastDeviceList> = update.first
                val disabled = update.second.first
                val manual = update.second.second
                val remote = update.second.third

                // Old rows are removed first, so each emission rebuilds the list from scratch
                // instead of appending duplicates.
                view?.findViewById<LinearLayout>(R.id.remoteFabDevicesDevicesLinearLayout)?.removeAllViews()

                // Devices are skipped while the fragment is not attached to an activity
                val views = devices.mapNotNull { device ->
                    activity?.let { context ->
                        LinearLayout(context).apply {
                            // Each row is a clickable vertical container holding a 60dp-high
                            // horizontal header with the cast icon and the name, then a 1dp
                            // divider line. Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                            setOnClickListener(ActionClickListener2(device, 1))

                            orientation = LinearLayout.VERTICAL

                            layoutParams = LinearLayout.LayoutParams(-1, -2)

                            addView(LinearLayout(context).apply {
                                orientation = LinearLayout.HORIZONTAL
                                dividerDrawable = context.resources.getDrawable(R.drawable.rg_divider_vertical_16dp, null)
                                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                                gravity = Gravity.CENTER
                                layoutParams = LinearLayout.LayoutParams(-1, AppUtils.dpToPixels(60))
                                // Only the left and right padding change, to 16dp and 10dp; top
                                // and bottom keep their current values.
                                setPadding(AppUtils.dpToPixels(16), paddingTop, AppUtils.dpToPixels(10), paddingBottom)

                                addView(ImageView(context).apply {
                                    layoutParams = LinearLayout.LayoutParams(
                                            AppUtils.dpToPixels(27),
                                            AppUtils.dpToPixels(21), 0f)
                                    setImageDrawable(context.resources.getDrawable(R.drawable.rg_symbols_remote_device_cast_icon, null))
                                })

                                addView(TextView(context).apply {
                                    TextSizer.setTextSize(this, createBoldTextStyleForView(this, 16f))
                                    // The shown name is a CastDevice's nickname if it has one,
                                    // otherwise the device name, otherwise an empty string when
                                    // both are null.
                                    text = (if (device is CastDevice) device.nickname() else null) ?: device.name ?: ""
                                    // API 23 and later use getColor with a null theme; older
                                    // versions fall back to the single-argument form.
                                    setTextColor(if (Build.VERSION.SDK_INT >= 23) context.resources.getColor(R.color.reelgoodBlack, null)
                                            else context.resources.getColor(R.color.reelgoodBlack))
                                    // Weight 1 lets the name fill the width left after the fixed
                                    // 27dp icon.
                                    layoutParams = LinearLayout.LayoutParams(-1, -2, 1.0f)
                                })
                            })

                            addView(View(context).apply {
                                layoutParams = LinearLayout.LayoutParams(-1, AppUtils.dpToPixels(1))
                                setBackgroundColor(if (Build.VERSION.SDK_INT >= 23) context.resources.getColor(R.color.reelgoodBlackAlpha50, null)
                                        else context.resources.getColor(R.color.reelgoodBlackAlpha50))
                            })
                        }
                    }
                }

                // Rows are added with MATCH_PARENT width and WRAP_CONTENT height, replacing the
                // params set when each row was built. If the fragment's view is gone, nothing is
                // added.
                views.forEach {view ->
                    fragment.view?.findViewById<LinearLayout>(R.id.remoteFabDevicesDevicesLinearLayout)?.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }

                // The button is hidden whenever any setting flag is true or no device is known. An
                // open overlay is closed through updateOverlay first, which also records the
                // prompt if the overlay was showing the tooltip.
                if (disabled || manual || remote || devices.isEmpty()) {
                    if (overlayVisible) {
                        updateOverlay()
                    }

                    requireView().findViewById<MovableFloatingActionButton>(R.id.remoteFab).visibility = View.GONE
                } else {
                    requireView().findViewById<MovableFloatingActionButton>(R.id.remoteFab).visibility = View.VISIBLE

                    // The prompt opens by itself only when it was never presented and the overlay
                    // is closed. connecting must be set before updateOverlay so the tooltip shows
                    // instead of the device list. Later emissions skip this branch while the
                    // overlay stays open.
                    if (!OneTimePrompt.remote.wasPresented() && !overlayVisible) {
                        connecting = true

                        // The prompt's menu item is observed with an empty success handler, and
                        // only errors are logged. The subscription sits in compositeDisposable, so
                        // it ends when the view is destroyed.
                        compositeDisposable.add(RGApplication.observeMenuItems(singletonListOf(OneTimePrompt.remote)).subscribeWeak(
                                this, { }, { throwable -> ErrorReporter.SINGLETON.log(throwable) }))

                        updateOverlay()
                    }
                }
            }
        }
    }

    /**
     * Logs any error from the device stream without changing the overlay.
     */
    object ErrorHandler : Function2<RemoteOverlayFragment, Throwable, Unit> {

        override fun invoke(fragment: RemoteOverlayFragment,
                throwable: Throwable) {
            ErrorReporter.SINGLETON.log(throwable)
        }
    }

    companion object {
        /** The constant the overlay's click handlers read (Kotlin's static init of this class). */
        const val initialIndex = 0
    }
}
