/*
 * Tells whether a view type is the swipe card row's type.
 */
package app.ui

import app.onboarding.SwipeCardHolder

val isSwipeHeader: (Int) -> Boolean = { i: Int -> i == SwipeCardHolder.tagName().hashCode() }
