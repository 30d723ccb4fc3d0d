package app.home2

/** The services list adapter (WeakSubscriberViewModel) under the name the selection screen uses. */
typealias ServiceSelectionAdapter = WeakSubscriberViewModel
