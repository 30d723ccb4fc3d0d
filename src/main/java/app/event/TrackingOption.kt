package app.event

/** The card placement of a watch action, under the name AppUtils.selectWatchOption gives it. */
typealias TrackingOption = CardPlacement
