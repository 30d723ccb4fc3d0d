@file:JvmName("RequestCalls")

package app.browse

import app.catalog.SingleVariant
import app.filter.FilterValue
import app.network.body.ContentType
import app.network.body.RequestClient
import app.network.body.RequestDataType
import io.reactivex.Observable

/*
 * The Kotlin callers reach the API clients with their Kotlin argument names and defaults; these
 * pass the arguments on to the clients' members.
 */

/** The URL of a catalogue endpoint with its query parameters and the filters it sends (buildUrl). */
fun ApiClient2.buildRequest(
    endpoint: String,
    params: Map<String, Any?>? = null,
    filters: List<FilterValue>? = null,
    version: SingleVariant = SingleVariant.v3
): String = buildUrl(endpoint, params ?: emptyMap<String, Any?>(), emptyList(), filters ?: emptyList(), version)

/** buildRequest under the argument names the swipe sessions use. */
fun ApiClient2.getResult(
    endpoint: String,
    params: Map<String, Any?>? = null,
    include: List<FilterValue>? = null,
    type: SingleVariant = SingleVariant.v3
): String = buildUrl(endpoint, params ?: emptyMap<String, Any?>(), emptyList(), include ?: emptyList(), type)

/**
 * A GET of url with requestRaw's defaults (no extra headers, JSON, 5 retries): the parsed response
 * (for TextPayload a map, for MultipartPayload a list) goes to onSuccess, a failure to onError.
 */
@Suppress("UNCHECKED_CAST")
fun RequestClient.execute(
    url: String,
    dataType: RequestDataType = RequestDataType.TextPayload,
    onSuccess: Function1<*, *>? = null,
    onError: Function1<*, *>? = null
): Observable<Any> = requestRaw(
    url, emptyList(), ContentType.json, dataType, null, 5,
    onSuccess as Function1<Any, Unit>?, onError as Function1<Throwable, Unit>?, null
)

/** execute under the argument names the swipe sessions use. */
fun RequestClient.requestWithoutBody(
    url: String,
    dataType: RequestDataType = RequestDataType.TextPayload,
    converter: Function1<*, *>? = null,
    errorListener: Function1<*, *>? = null
): Observable<Any> = execute(url, dataType, converter, errorListener)
