/*
 * Opens a deep link on Android by choosing among a direct view intent, the Play Store and the
 * browser, and reports the path taken as an OpenResult or a DeeplinkException. openServiceDeeplink
 * hands an emitter to DeeplinkSources.forDestination inside a hot stream that lasts two seconds
 * and keeps its connection in subscriptions. openDeeplink reports through an emitter of the same
 * type. It picks the path from the URI scheme and from whether the source's package has a launch
 * intent, and it uses openExternalUri for every direct view.
 */
package app.catalog

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core.RGKit as SdkCore
import java.util.concurrent.TimeUnit

object DeeplinkHandler {

  /**
   * Holds the connection of every stream that openServiceDeeplink starts. Disposing it stops all
   * of them, including any still waiting on the two-second timer.
   */
  val subscriptions = io.reactivex.disposables.CompositeDisposable()

  @JvmField
  var sourceIds: List<String>? = null

  /**
   * Each failure is a singleton object, so callers can tell them apart with when or identity
   * checks.
   */
  sealed class DeeplinkException : Throwable() {
    object InvalidUriError : DeeplinkException()
    object NoHandlerError : DeeplinkException()
    object LaunchFailedError : DeeplinkException()
    object AppNotInstalledError : DeeplinkException()
    object AppNotRunningError : DeeplinkException()
  }

  enum class OpenResult {
    openedApplicationDeeplink,
    openedApplicationFallback,
    openedPlayStore,
    openedWeb
  }

  sealed class Destination {
    data class ServiceContent(
        val contentID: String,
        val sourceID: String,
        @JvmField val androidLink: String?,
        @JvmField val webLink: String?
    ) : Destination() {
      /**
       * Prints the case name in lower camel case in place of the data-class default.
       */
      override fun toString(): String =
          "serviceContent(contentID=$contentID, sourceID=$sourceID, androidLink=$androidLink, webLink=$webLink)"

      /** The ids under the names the deep-link handlers read (contentID, sourceID). */
      @JvmField val contentId: String = contentID
      @JvmField val sourceId: String = sourceID
    }

    data class ServicePlacement(
        val sourceID: String?,
        val deeplink: String?,
        val landingPage: String?,
        val useDeeplink: Boolean
    ) : Destination() {
      override fun toString(): String =
          "servicePlacement(sourceID=$sourceID, deeplink=$deeplink, landingPage=$landingPage, useDeeplink=$useDeeplink)"
    }

    data class WebDestination(val link: String?) : Destination() {
      override fun toString(): String = "web(link=$link)"
    }
  }

  /**
   * publish() makes the stream hot and connect() subscribes to the source at once, so
   * forDestination runs before the caller subscribes, and a value emitted before then is not
   * replayed. The timer completes the stream on the main thread after two seconds. A result from
   * the 1000 ms check in openDeeplink still gets through, but one emitted after 2 s is cut off.
   */
  fun openServiceDeeplink(destination: Destination): io.reactivex.Observable<OpenResult> {
    // subscription to the deferred source starts after two seconds
    val stream = io.reactivex.internal.operators.observable.ObservableTakeUntil(
        io.reactivex.internal.operators.observable.ObservableCreate<OpenResult> { DeeplinkSources.forDestination(destination, it) },
        io.reactivex.internal.operators.observable.ObservableTimer(2L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    )
        .doOnNext { }
        .doOnError { }
        .publish()
    // start the stream right away and keep its disposable
    subscriptions.add(stream.connect())
    return stream
  }

  /**
   * Emits exactly one result per call, possibly a second later. Results are emitted even when the
   * launch itself failed, because the launch helpers only log errors.
   */
  fun openDeeplink(deeplink: String?, sourceId: String?, onSuccess: io.reactivex.ObservableEmitter<OpenResult>) {
    val deeplinkUri = Uri.parse(deeplink)
    if (deeplinkUri != null) {
      val isWeb = isWebUri(deeplinkUri)//checks for http(s) scheme
      // isInstalled has three states: null when sourceId has no entry in providerMap, true when
      // the package has a launch intent, and false otherwise, including when no context is
      // available.
      val packageName = ProviderPackages.providerMap[sourceId]
      val isInstalled = if (packageName == null) null
          else SdkCore.context?.packageManager?.getLaunchIntentForPackage(packageName) != null//checks against the installed apps
      // The scheme is checked first, so an http(s) link opens in the browser even when the source
      // app is installed.
      if (isWeb) {
        openExternalUri(deeplinkUri)
        onSuccess.onNext(OpenResult.openedWeb)
        return
      }
      val isNotInstalled =
          if (isInstalled == null) false else isInstalled.not()//explicitly check if it is *not* installed (skip if null)
      if (isNotInstalled) {//open in GooglePlay Store
        val playStoreUri = "https://play.google.com/store/apps/details?id=$packageName"
        // Tries the market: scheme first. If starting it throws, for example because no app
        // handles it, retries with the https store page and only logs a second failure.
        try {
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
          SdkCore.context?.startActivity(intent)
        } catch (t: Throwable) {
          try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUri))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            SdkCore.context?.startActivity(intent)
          } catch (t: Throwable) {
            timber.log.Timber.e(t)
          }
        }
        // Reported as openedPlayStore even if both launches failed.
        onSuccess.onNext(OpenResult.openedPlayStore)
        return
      }
      // Reached for installed apps and for sources with no known package (isInstalled null).
      openExternalUri(deeplinkUri)
      if (isInstalled == true) {
        onSuccess.onNext(OpenResult.openedApplicationDeeplink)
      } else {
        // With no package to check, waits 1000 ms on the main thread before judging the launch. A
        // missing context leaves isRunning null, which ends in AppNotRunningError.
        SdkCore.delayedExecutionOnMain(1000L) {
          // the deeplink counts as opened only if this app's process is in the foreground
          val context = SdkCore.context
          val isRunning = if (context == null) {
            null
          } else {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = activityManager.runningAppProcesses
            // A null process list counts as not running.
            processes != null && processes.any {
              it.processName == context.packageName &&
                  it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
          }
          if (isRunning == true) {
            onSuccess.onNext(OpenResult.openedApplicationDeeplink)
          } else {
            onSuccess.onError(DeeplinkException.AppNotRunningError)
          }
        }
      }
    } else {
      onSuccess.onError(DeeplinkException.InvalidUriError)
    }
  }

  fun openExternalUri(deeplinkUri: Uri) {
    try {
      val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)
      // NEW_TASK is needed when the starting context is not an Activity. Any launch error, such as
      // no matching handler, is logged and swallowed, so callers cannot see it.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      SdkCore.context?.startActivity(intent)
    } catch (t: Throwable) {
      timber.log.Timber.e(t)
    }
  }

  fun isWebUri(deeplinkUri: Uri): Boolean {
    // Exact, case-sensitive comparison; a URI with no scheme is not treated as web.
    return deeplinkUri.scheme == "https" || deeplinkUri.scheme == "http"
  }
}
