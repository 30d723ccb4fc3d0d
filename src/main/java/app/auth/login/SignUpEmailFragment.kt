/*
 * Drives the sign-up-by-email form: each run of isReady re-reads the four text fields, enables the
 * sign-up button only when every check passes, and shows the message for the first failing check.
 * onViewReady sets the title, sends opt-in checkbox changes to tracking and button and opt-in row
 * clicks to dispatchers, and collects the Rx subscriptions in compositeDisposable, which
 * getDisposables returns. Every view lookup goes through view!!, so these methods only work while
 * the fragment's view exists.
 */
package app.auth.login

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import com.jakewharton.rxbinding3.widget.checkedChanges
import app.handlers.ActionDispatcher
import app.base.BaseFragment
import app.binding.ResultConsumers
import app.model.Screen
import app.model.TextInputHolder
import io.reactivex.disposables.CompositeDisposable
import app.media.cards.ClickDispatcher
import io.reactivex.internal.functions.Functions
import app.view2.isValidEmail

class SignUpEmailFragment: BaseFragment(R.layout.fragment_sign_up_email), TextInputHolder {
    /**
     * Exposed to Java callers as a plain field with no getter; getDisposables returns this same
     * set, so the subscriptions added in onViewReady are all held here.
     */
    @JvmField
    val compositeDisposable = CompositeDisposable()

    override fun createViewModel() = Screen.account
    override fun getDisposables() = compositeDisposable
    override fun getViews(): Array<MultiAutoCompleteTextView> = super<TextInputHolder>.getViews()

    /**
     * Field order is name, email, password, confirm password, and the views are looked up again on
     * every call.
     */
    override fun getTexts(): Array<EditText> =
        arrayOf(
            view!!.findViewById(R.id.signupEmailNameEditText),
            view!!.findViewById(R.id.signUpEmailEmailEditText),
            view!!.findViewById(R.id.signUpEmailPasswordEditText),
            view!!.findViewById(R.id.signUpEmailConfirmPasswordEditText)
        )

    override fun isReady(): Boolean {
        val hasName = view!!.findViewById<EditText>(R.id.signupEmailNameEditText).text.isNotEmpty()
        val hasEmail = view!!.findViewById<EditText>(R.id.signUpEmailEmailEditText).text.isNotEmpty()
        val isValidEmail = this.view!!.findViewById<EditText>(R.id.signUpEmailEmailEditText)
            .text.toString().isValidEmail()
        // Counts characters, so "1234567" (7) fails and "12345678" (8) passes.
        val isGoodPassword =
            this.view!!.findViewById<EditText>(R.id.signUpEmailPasswordEditText).text.length >= 8
        // Compares the full strings, so two empty password fields match here, and the length check
        // above rejects that case.
        val isConfirmPasswordMatching =
            this.view!!.findViewById<EditText>(R.id.signUpEmailConfirmPasswordEditText)
                .text.toString() == this.view!!.findViewById<EditText>(R.id.signUpEmailPasswordEditText)
                .text.toString()
        val isReady = hasName && hasEmail && isValidEmail && isGoodPassword && isConfirmPasswordMatching
        // The button state is set here as a side effect, so callers of isReady don't enable it
        // themselves.
        this.view!!.findViewById<RGButton>(R.id.signUpEmailSignUpButton).isEnabled = isReady

        val validatedStateTextView =
            this.view!!.findViewById<TextView>(R.id.signUpEmailValidationStateTextView)
        // Only the first matching case in this chain is shown: with a valid email, a 6-character
        // password and a different confirmation, the too-short message appears, not the mismatch
        // message.
        val stateTextView: String = if (allFieldsFilled()) {
            getString(R.string.form_message_global_all_fields_empty)
        } else if (!isValidEmail) {
            getString(R.string.form_message_global_not_valid_email)
        } else if (!isGoodPassword) {
            getString(R.string.form_message_global_password_not_long_enough)
        } else if (!isConfirmPasswordMatching) {
            getString(R.string.form_message_global_password_not_matching)
        } else {
            ""
        }

        validatedStateTextView.text = stateTextView
        return isReady
    }

    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        screenName = "Sign Up With Email"
        this.state.title = "Sign Up With Email"
        this.state.visibilitySubject.onNext(Unit)

        // checkedChanges emits the box's current state when subscribed, and skip(1) drops that
        // value so tracking sees only later changes.
        compositeDisposable.add(
            (
                this.view!!.findViewById<CompoundButton>(R.id.signUpEmailOptInCheckBox)
            ).checkedChanges().skip(1).subscribe(
                    ResultConsumers.trackEmailOptIn,
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        compositeDisposable.add(
            this.view!!.findViewById<View>(R.id.signUpEmailSignUpButton).clicks()
                .subscribe(
                    ActionDispatcher(this, 6),
                    Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                )
        )

        this.view!!.findViewById<LinearLayout>(R.id.signUpEmailOptInLinearLayout)
            .setOnClickListener(ClickDispatcher(this, 8))

        this.bindTextChanges()
    }

    /**
     * Reads the checkbox at call time rather than using a value cached from checkedChanges.
     */
    fun isOptInChecked() = this.view!!.findViewById<CheckBox>(R.id.signUpEmailOptInCheckBox).isChecked

    /** isOptInChecked, under the name the sign-up action reads. */
    fun isEmailOptIn(): Boolean = isOptInChecked()

    companion object {
        const val BASE_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
