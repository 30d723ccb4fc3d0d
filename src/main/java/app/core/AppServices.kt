package app.core

/** app.util2.AppUtils under the name its Kotlin callers use (AppServices.secondary, AppServices.trackMixpanelEvent). */
typealias AppServices = app.util2.AppUtils
