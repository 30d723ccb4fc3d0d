/*
 * Tells whether a view type is the swipe card row's or the onboarding filters row's type.
 */
package app.ui

import app.onboarding.OnboardingFiltersViewHolder
import app.onboarding.SwipeCardHolder

val isHeaderOrSwipeOrFilter: (Int) -> Boolean = { i: Int ->
    arrayOf(
        SwipeCardHolder.tagName().hashCode(),
        OnboardingFiltersViewHolder.className().hashCode()
    ).contains(i)
}
