package app.core

import android.content.Context
import android.content.SharedPreferences
import appstate.SessionCallbacks
import grid2.SetupResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import provider.Provider
import providersource.ProviderSource

object RGKit {
  var context: Context? = null

  var initialized: Boolean = false

  var scope: CoroutineScope? = null

  @Suppress("ObjectPropertyName")
  var _state: SetupResult? = null

  val sessionCache = io.reactivex.disposables.CompositeDisposable()

  var stateFlow: io.reactivex.Observable<SetupResult>? = null

  val providers = listOf<Provider>(

    ProviderSource,

    SessionCallbacks,

    )

  // Waits [delay] ms in the scope, then runs [execute] on the main dispatcher
  fun delayedExecutionOnMain(delay: Long, execute: suspend CoroutineScope.() -> Unit) {
    // Nothing is scheduled while scope is null.
    scope?.launch {
      delay(delay)
      // scope is read again after the delay, so if it was cleared in the meantime, execute is
      // dropped without running.
      scope?.launch(Dispatchers.Main, block = execute)
    }
  }

  fun getPreferences(): SharedPreferences? {
    // Returns null until context is assigned. The file name is fixed, so every caller shares one
    // private preferences file.
    return context?.getSharedPreferences("com.brisavo.reelgood", Context.MODE_PRIVATE)
  }
}
