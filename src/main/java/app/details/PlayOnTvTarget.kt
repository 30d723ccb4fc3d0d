package app.details

/**
 * What picking a source and platform for a TV in the play-on picker does (content type, primary key,
 * card placement): [DeviceSourceDispatcher], under the name the play-on view builds it by.
 */
typealias PlayOnTvTarget = DeviceSourceDispatcher
