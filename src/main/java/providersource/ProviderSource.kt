package providersource

import android.content.Context
import io.reactivex.Observable
import persistence.AppCallbacks
import provider.Provider

/**
 * Loads the settings, sources, IP region and platform settings (then the preferences) and emits
 * the region check.
 */
object ProviderSource : Provider {
    override fun start(context: Context): Observable<*> = Observable.create<Any>(AppCallbacks.SETTINGS_LOADER)
}
