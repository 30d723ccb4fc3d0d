package app.navigation

/** A navigation bar item shown as a label (NavigationTarget(label)). */
typealias BarItem = app.dispatch.NavigationTarget
