/*
 * Drives the forgot-password form, which has a single email field. isReady requires a non-empty
 * value that TextSizer.isValidEmail accepts, enables the reset button to match, and sets the
 * validation label. onViewReady sets the screen name and title, signals the state's visibility
 * subject, attaches a DispatchingClickListener with code 7 to the reset button, then calls
 * bindTextChanges.
 */
package app.auth.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import app.base.BaseFragment
import app.model.Screen
import app.model.TextInputHolder
import app.media.cards.DispatchingClickListener
import app.view2.TextSizer
import io.reactivex.disposables.CompositeDisposable

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password), TextInputHolder {
    private val disposables = CompositeDisposable()

    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        screenName = "Forgot Password"
        this.state.title = "Forgot Password"
        this.state.visibilitySubject.onNext(Unit)

        // This is a plain listener rather than an Rx stream, so nothing is added to disposables
        // here.
        requireView().findViewById<RGButton>(R.id.forgotPasswordResetButton)
            .setOnClickListener(DispatchingClickListener(this, 7))

        bindTextChanges()
    }

    override fun getDisposables(): CompositeDisposable = disposables

    override fun createViewModel() = Screen.account

    override fun getTexts() = arrayOf(
        requireView().findViewById<EditText>(R.id.forgotPasswordEmailEditText),
    )

    override fun isReady(): Boolean {
        val emailFulfilled =
            requireView().findViewById<EditText>(R.id.forgotPasswordEmailEditText).text.isNotEmpty()
        val isEmailValid = TextSizer.isValidEmail(
            requireView().findViewById<EditText>(R.id.forgotPasswordEmailEditText).text.toString()
        )

        val isReady = emailFulfilled && isEmailValid
        requireView().findViewById<RGButton>(R.id.forgotPasswordResetButton).isEnabled =
            emailFulfilled && isEmailValid

        // There is no separate branch for an empty field. After the allFieldsFilled case, only the
        // isValidEmail result chooses the message, and that text is a literal rather than a string
        // resource.
        requireView().findViewById<TextView>(R.id.forgotPasswordValidationStateTextView).text = when {
            this@ForgotPasswordFragment.allFieldsFilled() -> getString(R.string.form_message_global_all_fields_empty)
            !isEmailValid -> "Your email is not valid"
            else -> ""
        }

        return isReady
    }


    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_VALUE = 0
    }
}
