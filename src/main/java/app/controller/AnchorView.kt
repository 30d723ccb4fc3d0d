package app.controller

/** A navigation bar item shown as a view (NavigationTarget(view)). */
typealias AnchorView = app.dispatch.NavigationTarget
