package session

import app.browse.PreferencesApi

/**
 * Refetches the user's preferences, noting changes: a region changed elsewhere is posted as
 * USER_AUTH_DID_CHANGE_REGION with its old and new value.
 */
object SessionRefresher {
    fun refresh() {
        PreferencesApi.instance.fetchPreferences(true)
    }
}
