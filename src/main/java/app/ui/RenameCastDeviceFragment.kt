/*
 * Lets the user give a cast device a nickname. Its single edit text is exposed through
 * TextInputHolder, and readiness depends on that text being non-empty. onViewReady sets the title,
 * close button, text binding and set button, and builds the prompt from the device's display name.
 * The device is looked up by id from saved state, and a back press logs a close event with its
 * details when a device is present.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base.BaseFragment
import app.cast.CastService
import app.event.UiEvent
import app.model.Screen
import app.model.TextInputHolder
import app.util2.AppUtils
import cast.CastDevice
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import io.reactivex.disposables.CompositeDisposable

class RenameCastDeviceFragment() : BaseFragment(R.layout.fragment_rename_cast_device),
    TextInputHolder {
    var device: CastDevice? = null

    override fun getTexts(): Array<EditText> {
        return arrayOf(requireView().findViewById(R.id.renameCastDeviceNicknameEditText))
    }

    override fun isReady(): Boolean {
        val text = requireView().findViewById<EditText>(R.id.renameCastDeviceNicknameEditText).text
        // For example, an empty field gives false and disables the set button, so each readiness
        // check also updates the button.
        val flag = text.length > 0
        requireView().findViewById<RGButton>(R.id.renameCastDeviceSetButton).isEnabled = flag
        return flag
    }

    override fun getDisposables(): CompositeDisposable {
        return disposables
    }

    override fun getScreen(): Screen {
        return Screen.remote
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle, extras: Bundle?) {
        super.onViewReady(view, savedInstanceState, extras)
        screenTitle = "Rename Device"
        state.title = "Rename Device"
        state.visibilitySubject.onNext(Unit)
        setupCloseButton()
        bindTextChanges()
        requireView().findViewById<RGButton>(R.id.renameCastDeviceSetButton)
            .setOnClickListener(DiscoverClickListener(this, 3))
        val textView = requireView().findViewById<TextView>(R.id.renameCastDeviceTextView)
        // A null device or display name yields an empty string, so the prompt then reads with
        // empty quotes.
        val text = (device?.displayName ?: "")
        textView.text = "Give \"$text\" a nickname to help remember it."
    }

    override fun handleBackPress(): Boolean {
        val castDevice = device
        if (castDevice != null) {
            // Each nullable field is replaced by an empty string, so the event always receives
            // non-null values.
            val closeRenameDevice = UiEvent.CloseRenameDevice(
                castDevice.deviceId ?: "",
                castDevice.deviceName ?: "",
                castDevice.isConnected,
                castDevice.model ?: "",
                castDevice.manufacturer ?: "",
                castDevice.deviceType.value
            )
            AppUtils.trackMixpanelEvent(closeRenameDevice)
        }
        return super.handleBackPress()
    }

    override fun onRestoreState(savedInstanceState: Bundle, extras: Bundle?) {
        val renameCastDeviceState = "device"
        // With no "device" key, the method returns early and device keeps its current value, which
        // starts as null.
        val deviceId = savedInstanceState.getString(renameCastDeviceState) ?: return
        // Looks the device up by the saved id through the shared CastService instance.
        device = CastService.INSTANCE.findDeviceById(deviceId)
    }
}
