/*
 * Shows a remote-control screen for a cast device and turns taps on its keys into RemoteKey
 * presses. onRestoreState looks up rokuDevice by a saved id. onViewReady then subscribes each key
 * view to a click stream, or to a touch stream for the volume keys, and every stream ends in a
 * ResultHandler built with this fragment, the view, the key and case 1. After binding, the keys
 * the device does not list in supportedKeys() are switched off; if no device is set, every key
 * stays as the layout defines it. All subscriptions go into the shared disposables, and onShown
 * and onPrepareExit raise and lower the CastService active count.
 */
package app.ui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.base.BaseFragment
import app.cast.CastService
import app.drawable.DispatchFunction
import app.drawable.ItemMapper
import app.media.cards.ClickDispatcher
import app.model.Screen
import app.ui.actions.UiActionConsumer
import cast.CastDeviceList
import cast.RemoteKey
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import persistence.AppCallbacks

/**
 * The screen's views come from the layout passed to BaseFragment, and every lookup below reads ids
 * from that layout.
 */
class RokuRemoteFragment : BaseFragment(R.layout.fragment_roku_cast_device_navigation) {
    /**
     * The view model for this screen is always the Screen.remote entry.
     */
    override fun createViewModel(): Screen {
        return Screen.remote
    }

    @JvmField
    var rokuDevice: CastDeviceList? = null

    override fun onRestoreState(savedInstanceState: Bundle, state: Bundle?) {
        // The id is read from the "device" key. If the key is missing the result is null, and
        // rokuDevice keeps its current value.
        val deviceId = savedInstanceState.getString("device")

        // If the lookup finds a device that is not a CastDeviceList, the safe cast yields null and
        // rokuDevice is left unchanged. It is not cleared.
        deviceId?.let {
            (CastService.INSTANCE.findDeviceById(it) as? CastDeviceList)?.let { device ->
                rokuDevice = device
            }
        }
    }

    /**
     * Returning true marks this screen as transparent to the base fragment.
     */
    override fun isTransparentScreen(): Boolean {
        return true
    }

    /**
     * Each lookup uses requireView(), which throws if the fragment has no view. That holds here
     * because the method receives the view that was just created.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle, state: Bundle?) {
        super.onViewReady(view, savedInstanceState, state)
        setupCloseButton()
        // Clicks on the rename button go to a ClickDispatcher built with this fragment and the
        // code 5. This button is not part of the RemoteKey bindings.
        requireView().findViewById<RGButton>(R.id.rokuRemoteRenameButton)
            .setOnClickListener(
                ClickDispatcher(
                    this,
                    5
                )
            )

        // Each call below links one view to one key, so a single click sends that key once through
        // ResultHandler case 1.
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteDPadOKButton),
            RemoteKey.OkKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteDPadLeftButton),
            RemoteKey.LeftKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteDPadRightButton),
            RemoteKey.RightKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteDPadUpButton),
            RemoteKey.UpKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteDPadDownButton),
            RemoteKey.DownKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteBackConstraintLayout),
            RemoteKey.BackKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteHomeConstraintLayout),
            RemoteKey.HomeKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemotePausePlayConstraintLayout),
            RemoteKey.PlayPauseKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemotePowerConstraintLayout),
            RemoteKey.PowerKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteKeyboardConstraintLayout),
            RemoteKey.KeyboardKey,
            disposables
        )
        // The input key is subscribed inline, but the result is the same as bindRemoteButton:
        // clicks go to ResultHandler with InputKey and case 1, and the disposable joins the same
        // composite.
        val inputConstraintLayout =
            requireView().findViewById<View>(R.id.rokuRemoteInputConstraintLayout)
        disposables.add(
            inputConstraintLayout.clicks().subscribe(
                ResultHandler(this, inputConstraintLayout, RemoteKey.InputKey, 1),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteReplayConstraintLayout),
            RemoteKey.ReplayKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteOptionsConstraintLayout),
            RemoteKey.OptionsKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteRewindConstraintLayout),
            RemoteKey.RewindKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteForwardConstraintLayout),
            RemoteKey.ForwardKey,
            disposables
        )
        bindRemoteButton(
            requireView().findViewById(R.id.rokuRemoteVolMuteConstraintLayout),
            RemoteKey.VolumeMuteKey,
            disposables
        )
        // Only the volume up and down keys use the touch-based binding, so holding them keeps
        // sending the key while a plain click key sends it once.
        bindRepeatingButton(
            requireView().findViewById(R.id.rokuRemoteVolDownConstraintLayout),
            RemoteKey.VolumeDownKey,
            disposables
        )
        bindRepeatingButton(
            requireView().findViewById(R.id.rokuRemoteVolUpConstraintLayout),
            RemoteKey.VolumeUpKey,
            disposables
        )

        // This pass runs after all bindings, and the order matters. RxBinding's clicks() installs
        // an OnClickListener, which makes the view clickable again, so switching keys off first
        // would be undone for the click-bound views.
        rokuDevice?.let {
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteDPadOKButton),
                it.supportedKeys().contains(RemoteKey.OkKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteDPadLeftButton),
                it.supportedKeys().contains(RemoteKey.LeftKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteDPadRightButton),
                it.supportedKeys().contains(RemoteKey.RightKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteDPadUpButton),
                it.supportedKeys().contains(RemoteKey.UpKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteDPadDownButton),
                it.supportedKeys().contains(RemoteKey.DownKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteBackConstraintLayout),
                it.supportedKeys().contains(RemoteKey.BackKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteHomeConstraintLayout),
                it.supportedKeys().contains(RemoteKey.HomeKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemotePausePlayConstraintLayout),
                it.supportedKeys().contains(RemoteKey.PlayPauseKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemotePowerConstraintLayout),
                it.supportedKeys().contains(RemoteKey.PowerKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteKeyboardConstraintLayout),
                it.supportedKeys().contains(RemoteKey.KeyboardKey)
            )
            // The input button also needs a supported key whose base key is the input key
            val inputAvailable =
                it.supportedKeys().contains(RemoteKey.InputKey) && it.supportedKeys().any { remoteKey ->
                    remoteKey.baseKey() == RemoteKey.InputKey
                }
            // For example, a device whose supported keys hold only InputKey shows this button only
            // if InputKey.baseKey() itself returns InputKey. Otherwise the any check fails and the
            // button is hidden.
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteInputConstraintLayout),
                inputAvailable
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteReplayConstraintLayout),
                it.supportedKeys().contains(RemoteKey.ReplayKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteOptionsConstraintLayout),
                it.supportedKeys().contains(RemoteKey.OptionsKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteRewindConstraintLayout),
                it.supportedKeys().contains(RemoteKey.RewindKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteForwardConstraintLayout),
                it.supportedKeys().contains(RemoteKey.ForwardKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteVolMuteConstraintLayout),
                it.supportedKeys().contains(RemoteKey.VolumeMuteKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteVolDownConstraintLayout),
                it.supportedKeys().contains(RemoteKey.VolumeDownKey)
            )
            setButtonEnabled(
                requireView().findViewById(R.id.rokuRemoteVolUpConstraintLayout),
                it.supportedKeys().contains(RemoteKey.VolumeUpKey)
            )
        }

        // Values from CastService.nicknames go to a UiActionConsumer built with this fragment and
        // the code 3. The subscription sits in disposables, so it ends when they are disposed.
        disposables.add(
            CastService.nicknames.subscribe(
                UiActionConsumer(this, 3),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )

        // The report-volume button gets an ActionClickListener2 built with this fragment and the
        // code 2. It is wired the same way whether or not a device is set.
        requireView().findViewById<RGButton>(R.id.rokuRemoteReportVolumeButton)
            .setOnClickListener(ActionClickListener2(this, 2))
    }

    /**
     * Every click on pressTarget becomes one ResultHandler call carrying remoteKey. The
     * subscription goes into the caller's composite, so disposing that composite stops the clicks
     * from being handled. Errors reach ON_ERROR_MISSING because no error handler is given.
     */
    fun bindRemoteButton(
        pressTarget: View,
        remoteKey: RemoteKey,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        compositeDisposable.add(
            pressTarget.clicks().subscribe(
                ResultHandler(this, pressTarget, remoteKey, 1),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }

    // Sends the key from touch events, so a held button keeps sending it
    fun bindRepeatingButton(
        pressTarget: View,
        remoteKey: RemoteKey,
        compositeDisposable: io.reactivex.disposables.CompositeDisposable
    ) {
        // A cancel, as when the scroll view takes over the touch, ends the repeat as a release does.
        io.reactivex.internal.operators.observable.ObservableMap(
            io.reactivex.internal.operators.observable.ObservableFilter(pressTarget.touches()) { AppCallbacks.MOTION_TAP_FILTER.test(it) || it.action == MotionEvent.ACTION_CANCEL },
            DispatchFunction.isActionDown
        )
            .distinctUntilChanged()
            .switchMap { ItemMapper.DELAYED_STATE.apply(it) as io.reactivex.Observable<*> }
            .map { Unit } // each repeat is a press, as ResultHandler case 1 takes a click's Unit
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ResultHandler(this, pressTarget, remoteKey, 1),
                io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
            .also { compositeDisposable.add(it) }
    }

    // Keys the device does not support are hidden and made unclickable
    fun setButtonEnabled(button: View, enabled: Boolean) {
        // An alpha of 0 hides the view but leaves it in the layout, so the other keys do not shift
        // when one is switched off.
        button.alpha = if (enabled) 1.0f else 0.0f
        // Setting clickable to false stops click-bound keys from producing clicks. It only lasts
        // if no OnClickListener is set afterwards, because setting one makes the view clickable
        // again.
        button.isClickable = enabled
        // A disabled view does not pass touches to its OnTouchListener. This is what stops the
        // touch-bound volume keys, which clickable alone would not affect.
        button.isEnabled = enabled
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onShown() {
        // Paired with decrementActive in onPrepareExit, so one show and exit cycle leaves the
        // CastService counter where it started.
        CastService.INSTANCE.incrementActive()
    }

    /**
     * The count drops here, as the screen prepares to leave, rather than after it has gone.
     */
    override fun onPrepareExit() {
        CastService.INSTANCE.decrementActive()
    }
}
