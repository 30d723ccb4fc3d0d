package app.base

import app.dispatch.NavigationController
import app.dispatch.NavigationHost

/** The controller's navigation bar, or null before its view exists. */
fun NavigationController.requireNavigationBar(): NavigationHost? = navigationBar
