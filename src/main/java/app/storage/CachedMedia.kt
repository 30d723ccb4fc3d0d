package app.storage

/**
 * A title as stored in the local database under its "_pKey", the name the play-on code looks it up
 * by: the same record as [app.content.MediaTitle].
 */
typealias CachedMedia = app.content.MediaTitle
