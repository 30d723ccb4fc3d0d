package app.catalog

/**
 * Picks the link that opens a destination and hands it to DeeplinkHandler.openDeeplink: a
 * service's app link, or its web link for the sources the region settings list under
 * android_use_weblink_for_sources (DeeplinkHandler.sourceIds); a placement's deeplink or landing
 * page; a web destination's link.
 */
object DeeplinkSources {
  fun forDestination(
      destination: DeeplinkHandler.Destination,
      emitter: io.reactivex.ObservableEmitter<DeeplinkHandler.OpenResult>
  ) {
    when (destination) {
      is DeeplinkHandler.Destination.ServiceContent -> {
        val useWeblink = DeeplinkHandler.sourceIds?.contains(destination.sourceID) == true
        val link = if (useWeblink) destination.webLink ?: destination.androidLink
            else destination.androidLink ?: destination.webLink
        DeeplinkHandler.openDeeplink(link, destination.sourceID, emitter)
      }
      is DeeplinkHandler.Destination.ServicePlacement -> DeeplinkHandler.openDeeplink(
          if (destination.useDeeplink) destination.deeplink else destination.landingPage,
          destination.sourceID, emitter)
      is DeeplinkHandler.Destination.WebDestination -> DeeplinkHandler.openDeeplink(destination.link, null, emitter)
    }
  }
}
