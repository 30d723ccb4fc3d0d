/*
 * Tells whether a view type is the swipe tabs row's type.
 */
package app.ui

import app.onboarding.SwipeTabsViewHolder

val isFooter: (Int) -> Boolean = { i: Int ->
    i == SwipeTabsViewHolder.tagName().hashCode()
}
