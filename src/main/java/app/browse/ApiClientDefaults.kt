/*
 * Gives Kotlin callers of ApiClient2 default arguments for building URLs and sending raw GET and
 * POST requests. Each function only fills in its defaults and passes every argument on, in order,
 * to an ApiClient2 call, so it adds no state and no ordering rules of its own.
 */
@file:JvmName("ApiClientDefaults")

package app.browse

import app.catalog.SingleVariant
import app.filter.FilterOption2
import app.filter.FilterValue
import app.network.body.ContentType
import app.network.body.RequestBody
import app.network.body.RequestDataType
import app.network.body.ServiceHeader
import io.reactivex.Observable

/*
 * The client calls with their default arguments, for Kotlin callers: the same defaults that
 * ApiClient2.ApiHelpers.buildUrl$default and RequestClient.DefaultImpls.requestRaw$default /
 * requestWithBody$default fill in from their masks (no parameters or filters; no headers, JSON,
 * a JSON object answer, 5 retries, no callbacks).
 */

fun ApiClient2.buildUrl(
    endpoint: String? = null,
    parameters: Map<String, Any?> = emptyMap(),
    filters: List<FilterOption2> = emptyList(),
    filtersNew: List<FilterValue> = emptyList(),
    apiVersion: SingleVariant
): String = buildUrl(endpoint, parameters, filters, filtersNew, apiVersion)

/**
 * A bare get(url) becomes requestRaw(url, [], ContentType.json, TextPayload, null, 5, null, null,
 * null), with no callbacks attached.
 */
fun ApiClient2.get(
    url: String,
    headers: List<ServiceHeader> = emptyList(),
    contentType: ContentType = ContentType.json,
    responseType: RequestDataType = RequestDataType.TextPayload,
    responseContentType: ContentType? = null,
    retries: Int = 5,
    onNext: ((Any) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Observable<Any> =
    requestRaw(url, headers, contentType, responseType, responseContentType, retries, onNext, onError, onComplete)

/**
 * Uses the same defaults as get, plus a null body, and passes them to requestWithBody.
 */
fun ApiClient2.post(
    url: String,
    body: RequestBody? = null,
    headers: List<ServiceHeader> = emptyList(),
    contentType: ContentType = ContentType.json,
    responseType: RequestDataType = RequestDataType.TextPayload,
    responseContentType: ContentType? = null,
    retries: Int = 5,
    onNext: ((Any) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Observable<Any> =
    requestWithBody(url, body, headers, contentType, responseType, responseContentType, retries, onNext, onError, onComplete)

/**
 * Both filter lists are always empty here, so a caller that needs filters must use buildUrl.
 */
fun ApiClient2.url(endpoint: String? = null, parameters: Map<String, Any?> = emptyMap(), version: SingleVariant): String =
    buildUrl(endpoint, parameters, emptyList(), emptyList(), version)
