package app.ui

/** ViewModelSupplier (the episode selector's view-model creator) under the name its screen uses. */
typealias SeasonViewModelCreator = ViewModelSupplier
