/*
 * Shows one of four onboarding pages, chosen by an index that onCreate reads from the fragment
 * arguments. onViewCreated uses that index, so it must be set first. onViewCreated lays out the
 * wrapper for wide or narrow screens, then fills the title, subtitle and image for that index.
 * Indexes 0 to 3 have content. Any other index leaves the inflated layout as it is.
 */
package app.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.browse.SourceRepository
import app.view.ErrorLogger
import app.view.ViewUtils
import com.brisavo.reelgood.R

class OnboardingPageFragment : Fragment() {
    /**
     * Starts at 0, so a fragment created without arguments shows the first page.
     */
    var pageIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // A missing "onboardingPage" key also falls back to 0.
        if (arguments != null) pageIndex = arguments.getInt("onboardingPage", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.onboardingPageWrapperLinearLayout) as LinearLayout).setOrientation(if (ErrorLogger.isWideLayout()) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL)
        // Wide layouts get a top margin of 32 and narrow ones get 0. The !! throws if the wrapper
        // view cannot be found.
        ViewUtils.setMargins(this.view?.findViewById<View>(R.id.onboardingPageWrapperLinearLayout)!!, top = if (ErrorLogger.isWideLayout()) 32 else 0)
        (this.view?.findViewById<View>(R.id.onboardingPageWrapperLinearLayout) as LinearLayout).setGravity(if (ErrorLogger.isWideLayout()) Gravity.CENTER else Gravity.TOP)
        // The index picks which string and drawable resources fill the shared title, subtitle and
        // image views.
        when (this.pageIndex) {
            0 -> {
                (this.view?.findViewById<View>(R.id.onboardingPageTitleTextView) as TextView).setText(R.string.onboarding_page_1_title)
                (this.view?.findViewById<View>(R.id.onboardingPageSubtitleTextView) as TextView).setText(R.string.onboarding_page_1_message)
                // Only the exact location value "gb" picks the alternate first-page icon. Any
                // other value, including a null one, gets the default icon.
                var icon = if (SourceRepository.ipLocationSubject.value == "gb") R.drawable.rg_symbols_onboarding_page_1_icon_gb else R.drawable.rg_symbols_onboarding_page_1_icon
                // Without a context the method returns here, after the title and subtitle are set
                // but before the image is.
                val context = getContext() ?: return
                (this.view?.findViewById<View>(R.id.onboardingPageImageView) as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(context.resources, icon, null))
            }
            1 -> {
                (this.view?.findViewById<View>(R.id.onboardingPageTitleTextView) as TextView).setText(R.string.onboarding_page_2_title)
                (this.view?.findViewById<View>(R.id.onboardingPageSubtitleTextView) as TextView).setText(R.string.onboarding_page_2_message)
                // As on the first page, a missing context leaves the image unset.
                val context = getContext() ?: return
                var icon = R.drawable.rg_symbols_onboarding_page_2_icon
                (this.view?.findViewById<View>(R.id.onboardingPageImageView) as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(context.resources, icon, null))
            }
            2 -> {
                (this.view?.findViewById<View>(R.id.onboardingPageTitleTextView) as TextView).setText(R.string.onboarding_page_3_title)
                (this.view?.findViewById<View>(R.id.onboardingPageSubtitleTextView) as TextView).setText(R.string.onboarding_page_3_message)
                val context = getContext() ?: return
                var icon = R.drawable.rg_symbols_onboarding_page_3_icon
                (this.view?.findViewById<View>(R.id.onboardingPageImageView) as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(context.resources, icon, null))
            }
            3 -> {
                (this.view?.findViewById<View>(R.id.onboardingPageTitleTextView) as TextView).setText(R.string.onboarding_page_4_title)
                (this.view?.findViewById<View>(R.id.onboardingPageSubtitleTextView) as TextView).setText(R.string.onboarding_page_4_message)
                val context = getContext() ?: return
                var icon = R.drawable.rg_symbols_onboarding_page_4_icon
                (this.view?.findViewById<View>(R.id.onboardingPageImageView) as ImageView).setImageDrawable(
                    ResourcesCompat.getDrawable(context.resources, icon, null))
            }
            else -> {
                // An index outside 0 to 3 sets no text or image.
                return
            }
        }
    }
}
