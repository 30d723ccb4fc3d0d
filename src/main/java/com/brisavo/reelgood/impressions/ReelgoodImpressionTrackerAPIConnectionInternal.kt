/*
 * Sends queued impression batches as a JSON POST. flush returns early on an empty queue. Otherwise
 * it builds the URL, passes it through withBaseUrl so the companion's baseUrl can redirect it, and
 * posts the queue. It then logs the response and forwards failure and completion to the caller's
 * callbacks. The getters answer the same fixed way as the External variant.
 */
package com.brisavo.reelgood.impressions

import android.content.Context
import com.brisavo.reelgood.R
import impression.ApiClient
import impression.Header
import impression.ImpressionSender
import impression.NetworkReachability
import impression.Parameter
import impression.RequestPayload as RequestBody
import logging.ErrorReporter
import okhttp3.OkHttpClient

class ReelgoodImpressionTrackerAPIConnectionInternal(
    context: Context,
    private val networkStatus: NetworkReachability
): ImpressionSender, ApiClient {

    private val domain = context.getString(R.string.app_api_url_domain)
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val okHttpClient: OkHttpClient = OkHttpClient()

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

        // Empty batch: completion runs immediately and no request is made.
        if (queue.isEmpty()) {
            completion?.invoke()
            return
        }

        "production" == "staging"

        val parameters: List<Parameter> = listOf(
                Parameter("platform", "android_mobile"))

        // withBaseUrl returns the built URL unchanged unless baseUrl differs from DEFAULT_BASE and
        // the URL starts with DEFAULT_BASE. Example: with baseUrl "B/" or "B" and a URL of
        // DEFAULT_BASE plus "v1/x?p=1", the result is "B/v1/x?p=1". Stripping the trailing slash
        // and adding one back yields exactly one slash either way.
        val requestUrl = withBaseUrl(externalUrl("mediaguide.example", if ("production" == "staging") "olympia-staging" else "olympia",
                "city", parameters = parameters))

        // requestInfo is the caller's queue itself, not a copy, and the same list is later handed
        // to failure.
        val requestInfo = queue
        val requestBody = RequestBody.JsonBody(requestInfo)

        post(requestUrl,
                requestBody,
                emptyList(),
                0,
                success = {
                    ErrorReporter.Timber.log(it.toString())
                },
                failure = { failure?.invoke(queue) },
                completion = { completion?.invoke() })
    }

    companion object {
        /**
         * Where the impression batches go. Its default is the host the URL builder gives,
         * the system property reelgood.impressions.url, else https://olympia.mediaguide.example/; set it to another base (such as the backend
         * stand-in's root, http://127.0.0.1:PORT/) to post the batches there.
         */
        @JvmStatic
        @Volatile
        var baseUrl: String = System.getProperty("reelgood.impressions.url") ?: "https://olympia.mediaguide.example/"

        /**
         * Must equal baseUrl's fallback literal: withBaseUrl compares against it both to detect an
         * unchanged baseUrl and to find the prefix to replace.
         */
        private const val DEFAULT_BASE = "https://olympia.mediaguide.example/"

        /**
         * Moves a URL built for the default host onto baseUrl.
         */
        @JvmStatic
        fun withBaseUrl(url: String): String =
            if (baseUrl == DEFAULT_BASE || !url.startsWith(DEFAULT_BASE)) url
            else baseUrl.removeSuffix("/") + "/" + url.removePrefix(DEFAULT_BASE)
    }
}
