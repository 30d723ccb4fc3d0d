package session

import android.content.Context
import grid2.SetupResult
import io.reactivex.Observable
import provider.Provider

/**
 * A kit service in the session vocabulary: setup(context) is its start, onForeground and
 * onBackground its process moves.
 */
interface SessionListener : Provider {
    fun setup(context: Context): Observable<SetupResult>

    fun onBackground()

    fun onForeground()

    fun clearCache()

    override fun start(context: Context): Observable<*> = setup(context)

    override fun onAppForegrounded() = onForeground()

    override fun onAppBackgrounded() = onBackground()
}
