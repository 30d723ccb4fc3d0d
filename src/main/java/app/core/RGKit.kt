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
  @JvmField var context: Context? = null

  @JvmField var initialized: Boolean = false

  @JvmField var scope: CoroutineScope? = null

  @Suppress("ObjectPropertyName")
  @JvmField var state: SetupResult? = null

  @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()

  @JvmField var stateFlow: io.reactivex.Observable<*>? = null

  val services = listOf<Provider>(

    ProviderSource,

    SessionCallbacks.INSTANCE,

    )

  // Waits [delay] ms in the scope, then runs [execute] on the main dispatcher
  @JvmStatic fun delayedExecutionOnMain(delay: Long, execute: suspend CoroutineScope.() -> Unit) {
    // Nothing is scheduled while scope is null.
    scope?.launch {
      delay(delay)
      // scope is read again after the delay, so if it was cleared in the meantime, execute is
      // dropped without running.
      scope?.launch(Dispatchers.Main, block = execute)
    }
  }

  @JvmStatic fun getPreferences(): SharedPreferences? {
    // Returns null until context is assigned. The file name is fixed, so every caller shares one
    // private preferences file.
    return context?.getSharedPreferences("com.brisavo.reelgood", Context.MODE_PRIVATE)
  }

  /** The kit itself, for Java callers (RGKit.instance, RGKit.Companion). */
  @JvmField val instance: RGKit = this

  @JvmField val Companion: RGKit = this

  /** The preferences file as a property, for Kotlin callers. */
  val preferences: SharedPreferences?
    @JvmName("preferencesOrNull") get() = getPreferences()

  /**
   * The running setup call of the services (set by RGApplication.onCreate with their start results):
   * the kit reads it as one SetupResult of all their options, shared while it runs, keeps that result
   * (providerSetter), and on its end is set up and drops the running call (SELECTOR_17, CASE_25).
   */
  var servicesState: io.reactivex.Observable<*>?
    get() = stateFlow
    set(value) {
      val setup = value
        ?.map { values -> SetupResult((values as List<*>).filterIsInstance<SetupResult>().flatMap { it.options }) }
        ?.replay(1)?.autoConnect()
      stateFlow = setup
      setup?.subscribe(app.actions.ActionResultHandler.providerSetter, app.binding.EventConsumer.CASE_25, app.binding.Dispatcher.SELECTOR_17)
        ?.let(disposables::add)
    }

  /** The settings call while it runs, null once it has completed. */
  val settingsCall: io.reactivex.Observable<*>?
    get() = stateFlow

  /** The result of the completed settings call. */
  val settings: SetupResult?
    get() = state

  val isSetUp: Boolean
    get() = initialized
}
