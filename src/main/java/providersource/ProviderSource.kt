package providersource

import android.content.Context
import io.reactivex.Observable
import persistence.AppCallbacks
import provider.Provider

/**
 * Loads the settings, sources, IP region and platform settings (then the preferences) and emits
 * the region check. The load runs once, shared by its subscribers (the application's and the kit's
 * servicesState), so two handlers never fill the catalogue's relays at once.
 */
object ProviderSource : Provider {
    override fun start(context: Context): Observable<*> = Observable.create<Any>(AppCallbacks.SETTINGS_LOADER).replay(1).autoConnect()
}
