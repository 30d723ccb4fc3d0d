/*
 * Shows the sign-in choices and dismisses itself once the session reports a logged-in state.
 * onViewReady reads flags from the state bundle and an optional origin cell from the arguments,
 * wires the five sign-in buttons to their listeners, and subscribes to AppSession.loginState on
 * the main thread. handleBackPress sends an analytics event that carries the origin cell, then
 * defers to the base class. onDestroyView drops the stored view, clears the subscriptions and, in
 * the tooltip case, removes the account prompt from the router's menu items.
 */
package app.auth.login

import android.app.Notification
import android.os.Bundle
import android.view.View
import com.brisavo.reelgood.R
import com.brisavo.reelgood.ui.subclasses.RGButton
import app.base.BaseFragment
import app.binding.LoginFilters
import app.binding.subscribeWeak
import app.model.OneTimePrompt
import app.model.Screen
import app.deeplink.RGRouter
import app.deeplink.removeMenuItems
import app.media.cards.ClickDispatcher
import app.session.AppSession
import app.ui.DiscoverClickListener
import app.ui.ActionClickListener2
import app.ui.WatchNextMenuClickListener
import app.ui.HomeMenuClickListener
import app.ui.SettingsTabFragment
import app.ui.OnboardingFragment
import app.ui.MediaDetailsFragment
import grid2.CellPosition
import app.event.UiEvent
import app.event.OnboardingEvent
import app.util2.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    private val disposables = CompositeDisposable()
    /**
     * Set from the "isTooltip" state flag, and read by onDestroyView to decide whether to remove
     * the account prompt.
     */
    private var isTooltip = false
    /**
     * Stays null when the arguments carry neither part; otherwise it is passed into the
     * SignUpModalClosed event on back press.
     */
    private var originCell: CellPosition? = null

    /** The fragment's view while it is shown; the sign-in continuations reset its buttons. */
    @JvmField var rootView: View? = null

    override fun onViewReady(view: View, state: Bundle, bundle: Bundle?) {
        super.onViewReady(view, state, bundle)
        rootView = view
        // displaySkip and context are read but not used here
        val displaySkip = state.getBoolean("displaySkip", false)
        isTooltip = state.getBoolean("isTooltip", false)
        // Maps the "context" string to the LoginOrigin with a matching value; a missing or unknown
        // string gives null.
        val context = state.getString("context")?.let { contextString ->
            LoginOrigin.values().firstOrNull { it.value == contextString }
        }

        // as? Int yields null for a missing key or a value of another type instead of throwing.
        val originCellRow = arguments?.get("rgOriginCellPositionRow") as? Int
        val originCellCell = arguments?.get("rgOriginCellPositionCell") as? Int
        // Either part alone is enough: with only a row of 3, this builds CellPosition(3, null).
        originCell = if (originCellRow != null || originCellCell != null) {
            CellPosition(originCellRow, originCellCell)
        } else {
            null
        }

        if (isTopPresented) setupCloseButton()

        requireView().findViewById<RGButton>(R.id.loginLoginEmailButton).setOnClickListener(
            HomeMenuClickListener.addAction
        )

        requireView().findViewById<RGButton>(R.id.loginSignUpEmailButton)
            .setOnClickListener(WatchNextMenuClickListener.playlistAction)

        requireView().findViewById<RGButton>(R.id.loginContinueFacebook)
            .setOnClickListener(ActionClickListener2(this, 3))

        requireView().findViewById<RGButton>(R.id.loginContinueGoogle)
            .setOnClickListener(DiscoverClickListener(this, 4))

        requireView().findViewById<RGButton>(R.id.loginContinueApple)
            .setOnClickListener(ClickDispatcher(this, 7))

        // Only emissions that pass LoginFilters.isLoggedIn reach loginStateHandler, which
        // dismisses this fragment. Both handlers live in the companion and receive the fragment as
        // a parameter rather than capturing it.
        AppSession.loginState
            .filter(LoginFilters.isLoggedIn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWeak(this, loginStateHandler, loginErrorHandler)
            .addTo(disposables)
    }

    override fun handleBackPress(): Boolean {
        val origin = originCell
        // The login-flow screens are excluded, so the lookup finds the screen beneath them that
        // opened this one.
        val topFragment = AppUtils.topMostFragment(excluding = listOf(
            LoginFragment::class.java.name,
            LoginEmailFragment::class.java.name,
            SourcePackages::class.java.name
        ))
        // The first matching type picks the event source. Only the details page adds a content
        // type, taken from its current media, which is null when no media is set.
        val analyticsEvent = when {
            topFragment is Notification.Action -> UiEvent.SignUpModalClosed(OnboardingEvent.actionSheet, null, origin)
            topFragment is OnboardingFragment -> UiEvent.SignUpModalClosed(OnboardingEvent.loginClickOnboarding, null, origin)
            topFragment is MediaDetailsFragment -> UiEvent.SignUpModalClosed(OnboardingEvent.detailsPage, topFragment.detailsViewModel.currentMedia?.contentTypeEnum?.rawValue, origin)
            topFragment is SettingsTabFragment -> UiEvent.SignUpModalClosed(OnboardingEvent.settingPage, null, origin)
            else -> UiEvent.SignUpModalClosed(OnboardingEvent.onboardingFlow, null, origin)
        }
        AppUtils.trackMixpanelEvent(analyticsEvent)
        return super.handleBackPress()
    }

    override fun createViewModel() = Screen.account

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        // clear disposes the current subscriptions but leaves the container usable for a later
        // onViewReady.
        disposables.clear()
        if (isTooltip) {
            RGRouter.instance.removeMenuItems(listOf(OneTimePrompt.account))
        }
    }

    enum class LoginOrigin(val value: String) {
        none("none"),
        userAction("user_action"),
        onBoarding("onboarding")
    }

    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_VALUE = 0
        private val loginStateHandler = { fragment: LoginFragment, isLoggedIn: Boolean ->
            fragment.dismiss(null)
        }
        private val loginErrorHandler = { fragment: LoginFragment, throwable: Throwable ->
            Timber.e(throwable)
        }
    }

    /** Why the login screen is shown. */
    enum class Reason {
        /** The user asked for something that needs an account. */
        userAction
    }
}
