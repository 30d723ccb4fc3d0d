/*
 * Drives the email login form. isReady requires a non-empty email that TextSizer.isValidEmail
 * accepts and a password of at least 8 characters, and keeps the login button's enabled state and
 * the validation label in step with that result. onViewReady sets the title from a string resource
 * and subscribes to two click streams, each with its own error consumer. Both subscriptions are
 * added to disposables before bindTextChanges is called, so the fields are bound only after the
 * buttons are wired.
 */
package app.auth.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import app.base.BaseFragment
import app.model.Screen
import app.model.TextInputHolder
import app.ui.actions.UiActionConsumer
import app.binding.ResultConsumers
import app.binding.EventConsumer
import app.actions.ActionResultHandler
import app.view2.TextSizer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class LoginEmailFragment : BaseFragment(R.layout.fragment_login_email), TextInputHolder {
    private val disposables = CompositeDisposable()

    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        setTitle(getString(R.string.title_auth_login_email))

        // Login clicks go to UiActionConsumer with code 7, and any stream error goes to
        // ResultConsumers.logReviewError.
        requireView().findViewById<View>(R.id.loginEmailLoginButton)
            .clicks()
            .subscribe(
                UiActionConsumer(this, 7),
                ResultConsumers.logReviewError
            ).addTo(disposables)

        // Forgot-password clicks go straight to ActionResultHandler.dialogOpener, and errors are
        // handled by EventConsumer.logError.
        requireView().findViewById<View>(R.id.loginEmailForgotPasswordButton)
            .clicks()
            .subscribe(
                ActionResultHandler.dialogOpener,
                EventConsumer.logError
            ).addTo(disposables)

        bindTextChanges()
    }

    override fun getDisposables(): CompositeDisposable = disposables

    override fun createViewModel() = Screen.account

    override fun getTexts() = arrayOf(
        requireView().findViewById<EditText>(R.id.loginEmailEmailEditText),
        requireView().findViewById<EditText>(R.id.loginEmailPasswordEditText)
    )

    /**
     * Example: with an email that isValidEmail accepts and the password "1234567" (7 characters),
     * isReady is false, the button is disabled and the label shows the password length message,
     * because the email check comes before it in the when below.
     */
    override fun isReady(): Boolean {
        val passwordFulfilled =
            requireView().findViewById<EditText>(R.id.loginEmailPasswordEditText).text.length >= 8
        val emailFulfilled =
            requireView().findViewById<EditText>(R.id.loginEmailEmailEditText).text.isNotEmpty()
        val isEmailValid = TextSizer.isValidEmail(
            requireView().findViewById<EditText>(R.id.loginEmailEmailEditText).text.toString()
        )

        val isReady = emailFulfilled && isEmailValid && passwordFulfilled
        requireView().findViewById<RGButton>(R.id.loginEmailLoginButton).isEnabled =
            emailFulfilled && isEmailValid && passwordFulfilled

        requireView().findViewById<TextView>(R.id.loginEmailValidationStateTextView).text = when {
            this@LoginEmailFragment.allFieldsFilled() -> getString(R.string.form_message_global_all_fields_empty)
            !isEmailValid -> getString(R.string.form_message_global_not_valid_email)
            !passwordFulfilled -> getString(R.string.form_message_global_password_not_long_enough)
            else -> ""
        }

        return isReady
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
