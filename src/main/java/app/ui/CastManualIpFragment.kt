package app.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.base.BaseFragment
import app.binding.CaseConsumer
import app.binding.DispatchConsumer
import app.event.Section
import app.model.Screen
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Adds a Roku by its IP address (fragment_cast_manual_ip). Opened from the settings tab's remote
 * section ("section" settings) and from the remote overlay's device picker ("section"
 * remote_device_picker). The typed address is probed once typing pauses (CaseConsumer case 1, whose
 * answer ResponseHandler case 1 stores in manualIpMatches); add is enabled only while the typed
 * address answered as a Roku. Add probes it again (DispatchConsumer case 3); a Roku that answers is
 * added to the manual devices and the screen closes (BranchConsumer case 1).
 */
class CastManualIpFragment : BaseFragment(R.layout.fragment_cast_manual_ip) {

    /** Where the screen was opened from (the "section" argument), sent with the find-IP info event. */
    @JvmField var section: Section = Section.settings

    /** Whether the last probe answered as a Roku for the address still typed. */
    @JvmField var manualIpMatches = false

    override fun getScreen(): Screen {
        return Screen.remote
    }

    /** Ready to add once the typed address answered as a Roku. */
    fun isReady(): Boolean {
        return manualIpMatches
    }

    /** Enables the add button only while the screen is ready. */
    fun refreshState() {
        requireView().findViewById<RGButton>(R.id.castManualIPAddButton).isEnabled = isReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onViewReady reads back.
        outState.putString("section", section.value)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle, extras: Bundle?) {
        super.onViewReady(view, savedInstanceState, extras)
        // An unrecognised value falls back to settings; without the key, section stays as it was.
        savedInstanceState.getString("section")?.let { raw ->
            section = Section.values().find { raw == it.value } ?: Section.settings
        }
        screenTitle = "Add TV"
        state.title = "Add TV"
        state.visibilitySubject.onNext(Unit)
        setupCloseButton()
        val weakSelf = WeakReference(this)
        // Each pause in typing probes the address then in the field. The first (empty) value is
        // skipped. The subscriptions end with the screen.
        disposables.add(requireView().findViewById<EditText>(R.id.castManualIPEditText).textChanges()
            .skipInitialValue()
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CaseConsumer(weakSelf, this, 1)))
        disposables.add(requireView().findViewById<RGButton>(R.id.castManualIPAddButton).clicks()
            .subscribe(DispatchConsumer(this, 3)))
        refreshState()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val CLASS_MARKER = 0
    }
}
