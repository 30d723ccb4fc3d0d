/*
 * Shows a feedback form with name, email and feedback fields, keeps its submit button enabled only
 * while all of them pass validation, and records how the user left the screen. onViewReady sets
 * the title, wires the submit button and starts text binding. isReady checks the three views
 * returned by getViews and getTexts, and updates the button and the validation message as it does
 * so. handleBackPress logs a close event tagged with the fragment that AppServices returns, then
 * hands over to the base class.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import androidx.lifecycle.ViewModelProviders
import app.analytics.tracking.AnalyticsTracker
import app.base.BaseFragment
import app.core.AppServices
import app.media.cards.DispatchingClickListener
import app.model.Screen
import app.model.TextInputHolder
import app.event.ActionSource
import app.event.UiEvent
import app.util.AppUtils
import app.view2.TextSizer as TextViewUtils
import app.details.SettingsViewModel2
import app.details.SourceSelectionViewModelFactory
import com.brisavo.reelgood.R
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import core.disposables.CompositeDisposable
// The settings tab and the rating prompt, under the names that handleBackPress gives them.
import app.ui.SettingsTabFragment as SettingsFragment
import app.ui.RatingPopupFragment as RatingPromptFragment

class FeedbackFragment : BaseFragment(R.layout.fragment_text_feedback), TextInputHolder {
    private val disposables = CompositeDisposable()
    /**
     * Built on first access and scoped to this fragment. The default provider is used when
     * ModelFactory2Holder.instance is null; otherwise a SourceSelectionViewModelFactory wraps that
     * instance.
     */
    private val viewModel: SettingsViewModel2 by lazy { ModelFactory2Holder.instance.let { if (it == null) ViewModelProviders.of(this) else ViewModelProviders.of(this, SourceSelectionViewModelFactory(it)) }.get(SettingsViewModel2::class.java) }

    override fun createViewModel() = Screen.feedback

    override fun getDisposables() = disposables

    override fun onViewReady(view: View, state: Bundle, arguments: Bundle?) {
        super.onViewReady(view, state, arguments)
        screenName = "Send Feedback"
        this.state.title = "Send Feedback"
        this.state.titleUpdated.onNext(Unit)
        setupCloseButton()
        textFeedbackSubmitButton.setOnClickListener(DispatchingClickListener(this, 6))
        bindTextChanges()
    }

    override fun getViews(): Array<MultiAutoCompleteTextView> = arrayOf(textFeedbackFeedbackTextView)

    override fun getTexts(): Array<EditText> = arrayOf(textFeedbackNameEditText, textFeedbackEmailEditText)

    /**
     * All four checks are evaluated on every call, so the button state and the message are both
     * refreshed each time. For example, feedback of 7 characters fails feedbackLongEnough and
     * keeps the button disabled even with a valid name and email; at 8 characters it passes.
     */
    override fun isReady(): Boolean {
        val emailPresent = textFeedbackEmailEditText.text.length > 0
        val emailValid = TextViewUtils.isValidEmail(textFeedbackEmailEditText.text.toString())
        val nameHasValue = textFeedbackNameEditText.text.length > 0
        val feedbackLongEnough = textFeedbackFeedbackTextView.text.length >= 8
        val isReady = emailPresent && emailValid && nameHasValue && feedbackLongEnough
        textFeedbackSubmitButton.isEnabled = isReady
        // Only the first matching branch supplies the text, so an invalid-email message hides the
        // too-short message until the email is fixed. The last branch clears the message.
        val message = if (allFieldsFilled() || !nameHasValue) getString(R.string.form_message_global_all_fields_empty)
        else if (!emailValid) getString(R.string.form_message_global_not_valid_email)
        else if (!feedbackLongEnough) "Your feedback has to be at least 8 characters long"
        else ""
        textFeedbackValidationStateTextView.text = message
        return isReady
    }

    /**
     * Asks AppServices.secondary for a fragment, passing this class's name in the filter list, and
     * logs a close-feedback event whose source matches that fragment's type. Media details send
     * the item's id, a movie or show source, and the availability and user status looked up by
     * pKey. Settings and the rating prompt send no id or status. Any other result logs nothing,
     * and the base back handling runs in every case.
     */
    override fun handleBackPress(): Boolean {
        val fragment = AppServices.secondary.resolveFilteredVcs(true, listOf(FeedbackFragment::class.java.name))
        when (fragment) {
            is MediaDetailsFragment -> {
                val userContext = fragment.userContext as MediaDetailsFragment.UserContext
                AppServices.trackMixpanelEvent(UiEvent.CloseLeaveFeedback(userContext.rgId, if (userContext.contentType == RGMediaContentType.movie) ActionSource.movie else ActionSource.show, AnalyticsTracker.INSTANCE.getAvailability(userContext.pKey), AnalyticsTracker.INSTANCE.getUserStatus(userContext.pKey)))
            }
            is SettingsFragment -> {
                AppServices.trackMixpanelEvent(UiEvent.CloseLeaveFeedback("", ActionSource.settings, null, null))
            }
            is RatingPromptFragment -> {
                AppServices.trackMixpanelEvent(UiEvent.CloseLeaveFeedback("", ActionSource.ratingPrompt, null, null))
            }
        }
        return super.handleBackPress()
    }

    companion object {
        /** The constant the feedback click handlers read (Kotlin's static init of this class). */
        const val DEFAULT_VALUE = 0
    }
}

// The views of R.layout.fragment_text_feedback, looked up in the fragment's view.
private val FeedbackFragment.textFeedbackEmailEditText get() = requireView().findViewById<android.widget.EditText>(R.id.textFeedbackEmailEditText)
/**
 * Each access calls requireView and a fresh findViewById, so reading these before the view exists
 * or after it is destroyed throws IllegalStateException.
 */
private val FeedbackFragment.textFeedbackFeedbackTextView get() = requireView().findViewById<android.widget.MultiAutoCompleteTextView>(R.id.textFeedbackFeedbackTextView)
private val FeedbackFragment.textFeedbackNameEditText get() = requireView().findViewById<android.widget.EditText>(R.id.textFeedbackNameEditText)
private val FeedbackFragment.textFeedbackSubmitButton get() = requireView().findViewById<com.brisavo.reelgood.ui.subclasses.RGButton>(R.id.textFeedbackSubmitButton)
private val FeedbackFragment.textFeedbackValidationStateTextView get() = requireView().findViewById<android.widget.TextView>(R.id.textFeedbackValidationStateTextView)
