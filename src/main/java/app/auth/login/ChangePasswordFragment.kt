/*
 * Drives the change-password form. isReady checks three text fields, enables or disables the
 * change button to match, and fills the validation label. Clicks on the change button go to
 * UiActionConsumer with this fragment and the code 6. onViewReady sets the screen name and title,
 * pushes Unit on the state's visibility subject, wires the click stream into disposables, then
 * calls bindTextChanges from TextInputHolder. getTexts and isReady find their views through
 * requireView, which throws when no view exists, so they only work while the fragment's view is
 * alive.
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ChangePasswordFragment : BaseFragment(R.layout.fragment_change_password), TextInputHolder {
    private val disposables = CompositeDisposable()

    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        screenName = "Change Password"
        this.state.title = "Change Password"
        this.state.visibilitySubject.onNext(Unit)

        requireView().findViewById<View>(R.id.changePasswordChangeButton)
            .clicks()
            .subscribe(UiActionConsumer(this, 6))
            .addTo(disposables)

        bindTextChanges()
    }

    override fun getDisposables(): CompositeDisposable = disposables

    override fun createViewModel() = Screen.account

    override fun getTexts() = arrayOf(
        requireView().findViewById<EditText>(R.id.changePasswordCurrentPasswordEditText),
        requireView().findViewById<EditText>(R.id.changePasswordNewPasswordEditText),
        requireView().findViewById<EditText>(R.id.changePasswordNewPasswordConfirmEditText)
    )

    /**
     * Checks use character counts and exact string equality. A current password "abc12345" (8
     * characters) passes, while a new password "pass123" (7) fails, so the button is disabled and
     * the label shows the new-password length message. Two empty new-password fields compare
     * equal, but they then fail the length check.
     */
    override fun isReady(): Boolean {
        val currentPasswordFulfilled =
            requireView().findViewById<EditText>(R.id.changePasswordCurrentPasswordEditText).text.length >= 8
        val newPasswordFulfilled =
            requireView().findViewById<EditText>(R.id.changePasswordNewPasswordEditText).text.length >= 8
        val newPasswordsMatch =
            requireView().findViewById<EditText>(R.id.changePasswordNewPasswordEditText).text.toString() ==
                requireView().findViewById<EditText>(R.id.changePasswordNewPasswordConfirmEditText).text.toString()

        val isReady = currentPasswordFulfilled && newPasswordFulfilled && newPasswordsMatch
        // This repeats the same conjunction as isReady, so the button's enabled state always
        // matches the returned value.
        requireView().findViewById<RGButton>(R.id.changePasswordChangeButton).isEnabled =
            currentPasswordFulfilled && newPasswordFulfilled && newPasswordsMatch

        // The first true branch wins, so only one message shows, in the order allFieldsFilled,
        // current length, new length, match. The empty string clears the label once every check
        // passes.
        requireView().findViewById<TextView>(R.id.changePasswordValidationStateTextView).text = when {
            this@ChangePasswordFragment.allFieldsFilled() -> getString(R.string.form_message_global_all_fields_empty)
            !currentPasswordFulfilled -> getString(R.string.form_message_global_password_current_not_long_enough)
            !newPasswordFulfilled -> getString(R.string.form_message_global_password_new_not_long_enough)
            !newPasswordsMatch -> getString(R.string.form_message_global_password_not_matching)
            else -> ""
        }

        return isReady
    }


    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
    }
}
