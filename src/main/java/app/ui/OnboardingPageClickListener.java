/*
 * Drives the vertical onboarding pager from button taps. Each listener holds its owning
 * OnboardingFragment and an action index, and on a click it looks the pager up by id in that
 * fragment's view. Index 0 scrolls back to the first page, and every other index moves one page
 * forward.
 */
package app.ui;

import android.view.View;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.VerticalViewPager;

public final class OnboardingPageClickListener implements View.OnClickListener {
    public final int action;
    public final OnboardingFragment fragment;

    public OnboardingPageClickListener(OnboardingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.action) {
            case 0: {
                // Jump back to the first onboarding page
                androidx.fragment.app.Fragment fragment = this.fragment;
                final int defaultTab = OnboardingFragment.DEFAULT_TAB;
                // Throws NullPointerException if the fragment is null. The pager lookup then needs
                // the fragment's view to exist, since its result is used without a null check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                ((VerticalViewPager) (rootView == null ? null : rootView.findViewById(R.id.onboardingVerticalViewPager))).setCurrentItem(0, true);
                return;
            }
            default: {
                // Advance to the next onboarding page while not on the last one
                androidx.fragment.app.Fragment fragment = this.fragment;
                final int defaultTab = OnboardingFragment.DEFAULT_TAB;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                View rootView = fragment.getView();
                // Index 3 is the last page this listener advances to: at page 2 it moves to 3, and
                // at page 3 the tap does nothing.
                if (((VerticalViewPager) (rootView == null ? null : rootView.findViewById(R.id.onboardingVerticalViewPager))).getCurrentItem() < 3) {
                    View pagerRoot = fragment.getView();
                    VerticalViewPager onboardingVerticalViewPager = (VerticalViewPager) (pagerRoot == null ? null : pagerRoot.findViewById(R.id.onboardingVerticalViewPager));
                    View currentRoot = fragment.getView();
                    // The target is the current item plus one, with smooth scrolling on.
                    onboardingVerticalViewPager.setCurrentItem(((VerticalViewPager) (currentRoot == null ? null : currentRoot.findViewById(R.id.onboardingVerticalViewPager))).getCurrentItem() + 1, true);
                    return;
                }
                return;
            }
        }
    }
}
