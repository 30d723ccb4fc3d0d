package json

/** The app's shared Moshi (moshi), under the name the impressions use. */
typealias MoshiProvider = app.model.JsonAdapterRegistry
