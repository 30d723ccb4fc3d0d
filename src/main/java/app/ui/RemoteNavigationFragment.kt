/*
 * Provides an on-screen TV remote. Each remote key view is wired to showPairingPrompt, which sends
 * the key to connectedDevice and opens a popup when the device answers that pairing is required.
 * connectedDevice comes from the "device" id read in onRestoreState. When it is set by the time
 * onViewReady runs, it decides which buttons are visible and clickable. Volume buttons repeat
 * while held and the other keys send once per click; onShown and onPrepareExit raise and lower
 * CastService's active count, and every subscription goes into disposables.
 */
package app.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.base.BaseFragment
import app.cast.CastService
import app.deeplink.RGRouter
import app.model.Screen
import app.popup.PopupFragment
import cast.CastDeviceList
import cast.PairingStatus
import cast.RemoteKey
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class RemoteNavigationFragment : BaseFragment(R.layout.fragment_webos_cast_device_navigation) {

    /**
     * Null until onRestoreState finds a device of type CastDeviceList; while null, key presses
     * send nothing and the enable pass in onViewReady is skipped.
     */
    var connectedDevice: CastDeviceList? = null

    public override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        setupCloseButton()
        this.view!!.findViewById<RGButton>(R.id.webosRemoteRenameButton).setOnClickListener {
        }
        // Bindings come before the enable pass below because subscribing to clicks() sets an
        // OnClickListener, which makes the view clickable again; disabling afterwards keeps an
        // unsupported key unclickable.
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteDPadEnterConstraintLayout), RemoteKey.OkKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteDPadLeftConstraintLayout), RemoteKey.LeftKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteDPadRightConstraintLayout), RemoteKey.RightKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteDPadUpConstraintLayout), RemoteKey.UpKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteDPadDownConstraintLayout), RemoteKey.DownKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteBackConstraintLayout), RemoteKey.BackKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteHomeConstraintLayout), RemoteKey.HomeKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemotePlayConstraintLayout), RemoteKey.PlayKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemotePauseConstraintLayout), RemoteKey.PauseKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemotePowerConstraintLayout), RemoteKey.PowerKey, disposables)
        val inputButtonEventSource = this.view!!.findViewById<View>(R.id.webOSRemoteInputConstraintLayout)
        // Subscribed directly instead of through bindRemoteButton, with the same effect: each
        // click sends InputKey through showPairingPrompt.
        inputButtonEventSource.clicks().subscribe {
            showPairingPrompt(RemoteKey.InputKey)
        }.addTo(disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteSettingsConstraintLayout), RemoteKey.OptionsKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteRewindConstraintLayout), RemoteKey.RewindKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteForwardConstraintLayout), RemoteKey.ForwardKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteMuteConstraintLayout), RemoteKey.VolumeMuteKey, disposables)
        // Volume buttons use touch events for hold-to-repeat and are not part of the enable pass
        // below, so they stay visible and active for any device.
        bindVolumeButton(this.view!!.findViewById(R.id.webOSRemoteVolumeUpButton), RemoteKey.VolumeUpKey, disposables)
        bindVolumeButton(this.view!!.findViewById(R.id.webOSRemoteVolumeDownButton), RemoteKey.VolumeDownKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteChannelDownButton), RemoteKey.ChannelDownKey, disposables)
        bindRemoteButton(this.view!!.findViewById(R.id.webOSRemoteChannelUpButton), RemoteKey.ChannelUpKey, disposables)
        // Computed once, from the device known at this moment; a later change to connectedDevice
        // does not update these views. For example, a device whose supportedKeys lacks PowerKey
        // leaves the power view fully transparent and not clickable.
        connectedDevice?.let { connectedDevice ->
            this.view!!.findViewById<View>(R.id.webOSRemoteDPadEnterConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.OkKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteDPadLeftConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.LeftKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteDPadRightConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.RightKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteDPadUpConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.UpKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteDPadDownConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.DownKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteBackConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.BackKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteHomeConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.HomeKey))
            this.view!!.findViewById<View>(R.id.webOSRemotePlayConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.PlayKey))
            this.view!!.findViewById<View>(R.id.webOSRemotePauseConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.PauseKey))
            this.view!!.findViewById<View>(R.id.webOSRemotePowerConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.PowerKey))
            // Input needs two checks: InputKey itself is listed, and at least one listed key maps
            // to InputKey through toInput().
            this.view!!.findViewById<View>(R.id.webOSRemoteInputConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.InputKey) && connectedDevice.supportedKeys.any { it.toInput() == RemoteKey.InputKey })
            this.view!!.findViewById<View>(R.id.webOSRemoteSettingsConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.OptionsKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteRewindConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.RewindKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteForwardConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.ForwardKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteMuteConstraintLayout).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.VolumeMuteKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteChannelUpButton).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.ChannelUpKey))
            this.view!!.findViewById<View>(R.id.webOSRemoteChannelDownButton).setButtonEnabled(connectedDevice.supportedKeys.contains(RemoteKey.ChannelDownKey))
        }
        CastService.nicknames.subscribe {
        }.addTo(disposables)
    }

    /**
     * Alpha 0 hides the view but keeps its place in the layout, and isClickable false stops taps
     * from becoming clicks; true restores full opacity and clicks.
     */
    fun View.setButtonEnabled(enabled: Boolean) {
        alpha = if(enabled) 1.0f else 0.0f
        isClickable = enabled
    }

    /**
     * One send per click; the subscription lives in the given CompositeDisposable and ends when
     * that is cleared.
     */
    fun bindRemoteButton(button: View, key: RemoteKey, compositeDisposable: CompositeDisposable) {
        button.clicks().subscribe {
            showPairingPrompt(key)
        }.addTo(compositeDisposable)
    }

    // Repeats the key while the button is held down.
    fun bindVolumeButton(button: View, key: RemoteKey, compositeDisposable: CompositeDisposable) {
        // Only DOWN, UP and CANCEL are used. switchMap drops the previous stream on each new action, so UP
        // stops the repeat.
        button.touches()
            .filter { it.action == MotionEvent.ACTION_DOWN || it.action == MotionEvent.ACTION_UP || it.action == MotionEvent.ACTION_CANCEL }
            .map { it.action }
            .distinctUntilChanged()
            .switchMap {
                // DOWN starts a fresh repeat stream, and the else branch covers both UP and
                // CANCEL, so a cancelled gesture stops repeating just like a release. Because of
                // distinctUntilChanged, a second DOWN with no UP in between does not restart the
                // timer.
                when(it) {
                    MotionEvent.ACTION_DOWN -> {
                        // startWith(0L) sends once at the moment of the press, then interval adds
                        // one send every 100 ms after it.
                        Observable.interval(100, 100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).startWith(0L)
                    }
                    else -> {
                        // Releasing the button sends nothing more; a 450 ms hold (ticks 0 to 400)
                        // makes 5 sends in total.
                        Observable.empty<Long>()
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each tick, the first included, is a separate send, so a device that needs
                // pairing may open the popup again on every tick.
                showPairingPrompt(key)
            }
            .addTo(compositeDisposable)
    }

    /**
     * The popup opens only when sendKey returns pairingRequired; any other status shows nothing,
     * and with no device nothing is sent at all.
     */
    fun showPairingPrompt(key: RemoteKey) {
        connectedDevice?.let { connectedDevice ->
            if (connectedDevice.sendKey(key) == PairingStatus.pairingRequired) {
                // Title, message and config are fixed, and the dismissal callback does nothing.
                RGRouter.present(PopupFragment(
                    PopupFragment.PopupConfig(
                    "TV Permission Required",
                    "To connect, accept pairing on your LG smart TV using another remote. You will only have to do this once.",
                    {
                    }, null, 0, false, 0f, 0x78)
                ))
            }
        }
    }

    override fun onRestoreState(state: Bundle, bundle: Bundle?) {
        // A missing "device" entry leaves connectedDevice unchanged; an id that does not resolve
        // to a CastDeviceList sets it to null through the safe cast.
        state.getString("device")?.let { id ->
            val device = CastService.INSTANCE.findDeviceById(id)
            connectedDevice = device as? CastDeviceList
        }
    }

    override fun onShown() {
        // Paired with decrementActive in onPrepareExit, so one show and one exit leave the
        // CastService count where it started.
        CastService.INSTANCE.incrementActive()
    }

    override fun onPrepareExit() {
        CastService.INSTANCE.decrementActive()
    }


    companion object {
        const val CLASS_MARKER = 0
        const val INITIAL_STATE = 0
    }

    override fun createViewModel() = Screen.remote

    override fun isTransparentScreen() = true
}
