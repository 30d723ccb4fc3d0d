package app.dispatch

/** NavigationTarget under the name some callers use: a view shown in the navigation bar. */
typealias ChildViewHolder = NavigationTarget
