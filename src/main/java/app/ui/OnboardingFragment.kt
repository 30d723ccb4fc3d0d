/*
 * Runs a four-page vertical onboarding pager with page indicator buttons, a next button, a final
 * start button and a login button. Swipes reach selectPage through the page-change listener, and
 * setup calls it once for page 0. selectPage records the page, sends an analytics event when the
 * page moves, and sets which indicators are selected and which action buttons show. A
 * logged-in-state stream hides the login button whenever ErrorLogger says login is hidden.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.analytics.trackMixpanelEvent
import app.base.BaseFragment
import app.binding.subscribeWeak
import app.browse.AccountManager
import app.event.UiEvent
import app.media.cards.ClickDispatcher
import app.model.Screen
import app.reporting.ErrorReporter
import app.view.ErrorLogger
import app.view.setMargins
import com.brisavo.reelgood.R
import io.reactivex.disposables.CompositeDisposable

class OnboardingFragment : BaseFragment(R.layout.fragment_onboarding) {

    private lateinit var viewPagerAdapter: OnboardingPagerAdapter

    /**
     * Starts at 0, so the first selectPage(0) at setup sends no analytics event but still sets up
     * the buttons.
     */
    private var currentPage = 0

    /**
     * Holds the logged-in-state subscription and is handed to the base class through
     * getInstanceCompositeDisposable.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onViewReady(view: View, state: Bundle, savedInstanceState: Bundle?) {

        super.onViewReady(view, state, savedInstanceState)

        val bottomButtonsLinearLayout = onboardingBottomButtonsLinearLayout

        // Compact screens get a 32 bottom margin under the button row; other screens get 80.
        val bottomMargin = (if (ErrorLogger.isCompact()) 32 else 80)

        bottomButtonsLinearLayout.setMargins(bottom = bottomMargin)

        viewPagerAdapter = OnboardingPagerAdapter(childFragmentManager)

        onboardingVerticalViewPager.adapter = viewPagerAdapter

        onboardingVerticalViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Every settled page goes through selectPage, which keeps the buttons in step with the
            // pager; the scroll callbacks above are left empty.
            override fun onPageSelected(position: Int) {

                selectPage(position)
            }
        })

        // Each indicator and action button gets its own listener object built from this fragment
        // and an int; what each does with them is decided inside those classes.
        onboardingPageButton0.setOnClickListener(OnboardingPageClickListener(this, 0))
        onboardingPageButton1.setOnClickListener(OnboardingClickListener(this, 0))
        onboardingPageButton2.setOnClickListener(DiscoverClickListener(this, 0))
        onboardingPageButton3.setOnClickListener(ClickDispatcher(this, 1))

        onboardingNextButton.setOnClickListener(OnboardingPageClickListener(this, 1))
        onboardingLetsGoButton.setOnClickListener(OnboardingClickListener(this, 1))
        onboardingLoginButton.setOnClickListener(ActionClickListener.onboardingAction)

        // observeOn moves each emission to the main thread before the view is touched; errors from
        // the stream are logged through ErrorReporter.
        compositeDisposable.add(
            AccountManager.loggedInState.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWeak(this, { _ ->
                if (ErrorLogger.isLoginHidden()) {
                    onboardingLoginButton.visibility = View.GONE
                }
            }, { throwable ->
                ErrorReporter.instance.log(throwable)
            })
        )

        selectPage(page = 0)
    }

    override fun getInstanceCompositeDisposable(): CompositeDisposable {
        return compositeDisposable
    }


    fun selectPage(page: Int) {

        // Events fire only when the page changes; for example, moving from page 0 to 1 sends
        // OnboardingNext(1). currentPage is updated after the event, so the comparison uses the
        // old page.
        if (page != currentPage) {

            if (page > currentPage)
                trackMixpanelEvent(UiEvent.OnboardingNext(page + 1 - 1))
            else if (page < currentPage)
                trackMixpanelEvent(UiEvent.OnboardingBack(page + 1 + 1))

            currentPage = page
        }

        onboardingPageButton0.isSelected = page == 0
        onboardingPageButton1.isSelected = page == 1
        onboardingPageButton2.isSelected = page == 2
        onboardingPageButton3.isSelected = page == 3

        // Page 3 is the last of the adapter's four pages. There the next button gives way to the
        // start button, and login shows only if ErrorLogger does not hide it.
        onboardingNextButton.visibility = if (page != 3) View.VISIBLE else View.GONE
        onboardingLetsGoButton.visibility = if (page == 3) View.VISIBLE else View.GONE
        onboardingLoginButton.visibility = if (page == 3 && !ErrorLogger.isLoginHidden()) View.VISIBLE else View.GONE
    }

    override fun createViewModel(): Screen {
        return Screen.onboarding
    }

    /**
     * Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
     * page on screen is resumed; pages off screen may be destroyed with their state saved.
     */
    class OnboardingPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, 1) {

        override fun getCount(): Int {
            // Must stay at 4 to match the page indexes 0 to 3 that selectPage handles.
            return 4
        }

        /** Page position goes to the page as its "onboardingPage" argument. */
        override fun getItem(position: Int): Fragment {
            val page = OnboardingPageFragment()
            page.arguments = Bundle().apply { putInt("onboardingPage", position) }
            return page
        }
    }

    companion object {

        const val defaultTab = 0

        /** defaultTab under the name the Java click handlers read. */
        const val DEFAULT_TAB = defaultTab
    }
}

// The views of R.layout.fragment_onboarding, looked up in the fragment's view.
private val OnboardingFragment.onboardingBottomButtonsLinearLayout get() = requireView().findViewById<android.widget.LinearLayout>(R.id.onboardingBottomButtonsLinearLayout)
/**
 * Each read runs findViewById again; requireView throws IllegalStateException when the fragment
 * has no view, before onCreateView returns or after the view is destroyed.
 */
private val OnboardingFragment.onboardingLetsGoButton get() = requireView().findViewById<com.brisavo.reelgood.ui.subclasses.RGButton>(R.id.onboardingLetsGoButton)
private val OnboardingFragment.onboardingLoginButton get() = requireView().findViewById<com.brisavo.reelgood.ui.subclasses.RGButton>(R.id.onboardingLoginButton)
private val OnboardingFragment.onboardingNextButton get() = requireView().findViewById<com.brisavo.reelgood.ui.subclasses.RGButton>(R.id.onboardingNextButton)
private val OnboardingFragment.onboardingPageButton0 get() = requireView().findViewById<android.widget.Button>(R.id.onboardingPageButton0)
private val OnboardingFragment.onboardingPageButton1 get() = requireView().findViewById<android.widget.Button>(R.id.onboardingPageButton1)
private val OnboardingFragment.onboardingPageButton2 get() = requireView().findViewById<android.widget.Button>(R.id.onboardingPageButton2)
private val OnboardingFragment.onboardingPageButton3 get() = requireView().findViewById<android.widget.Button>(R.id.onboardingPageButton3)
private val OnboardingFragment.onboardingVerticalViewPager get() = requireView().findViewById<com.brisavo.reelgood.VerticalViewPager>(R.id.onboardingVerticalViewPager)
