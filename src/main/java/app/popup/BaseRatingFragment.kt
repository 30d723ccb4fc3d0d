package app.popup

import app.base.BaseFragment

/** The base of the rating prompt popup: a screen with its own layout, closed by dismiss. */
abstract class BaseRatingFragment(layoutId: Int) : BaseFragment(layoutId)
