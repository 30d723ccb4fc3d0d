/*
 * Implements the impression sender and API client contracts with fixed answers. The cache is not
 * ignored, there are no default headers or parameters, and the reachability monitor passed in is
 * returned as given. Each instance holds its own disposable container and HTTP client. flush
 * completes at once on an empty queue and otherwise builds the target URL with a platform
 * parameter.
 */
package com.brisavo.reelgood.impressions

import android.content.Context
import com.brisavo.reelgood.R
import impression.ApiClient
import impression.Header
import impression.ImpressionSender
import impression.NetworkReachability
import impression.Parameter
import okhttp3.OkHttpClient

class ReelgoodImpressionTrackerAPIConnectionExternal(
    context: Context,
    private val networkStatus: NetworkReachability
): ImpressionSender, ApiClient {

    /**
     * The context is read only here, during construction, so the instance keeps no reference to
     * it.
     */
    private val domain = context.getString(R.string.app_api_url_domain)
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val okHttpClient: OkHttpClient = OkHttpClient()

    /**
     * Availability comes from isConnected() and is evaluated on every call, not cached.
     */
    override fun getConnectionIsAvailable(): Boolean
        = isConnected()

    override fun getIgnoreCache(): Boolean
        = false

    override fun getReachability(): NetworkReachability = networkStatus

    override fun getInstanceCompositeDisposable(): io.reactivex.disposables.CompositeDisposable = compositeDisposable

    override fun getClient(): OkHttpClient = okHttpClient

    override fun defaultHeaders(): List<Header>? = null

    override fun defaultParameters(): List<Parameter>? = null

    override fun flush(
        queue: ArrayList<Map<String, @JvmSuppressWildcards Any>>,
        completion: (() -> Unit)?,
        failure: ((ArrayList<Map<String, @JvmSuppressWildcards Any>>) -> Unit)?
    ) {

        // An empty batch counts as delivered: completion runs, no URL is built, and failure is
        // never called on this path.
        if (queue.isEmpty()) {
            completion?.invoke()
            return
        }

        // The single query parameter names the platform; the third argument below is "country",
        // where the Internal variant passes "city".
        val parameters: List<Parameter> = listOf(
                Parameter("platform", "android_mobile"))

        // The URL is built but nothing is sent from this connection.
        externalUrl("mediaguide.example", if ("production" == "staging") "olympia-staging" else "olympia",
                "country", parameters = parameters)
    }
}
