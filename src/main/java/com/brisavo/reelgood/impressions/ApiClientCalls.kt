package com.brisavo.reelgood.impressions

import impression.ApiClient
import impression.HttpHeader
import impression.QueryParameter
import impression.RequestPayload

/*
 * The connections call the API client with its Kotlin argument names and defaults; these pass the
 * arguments on to the client's members, in order.
 */

internal fun ApiClient.externalUrl(
    domain: String,
    subdomain: String?,
    path: String?,
    port: Int? = null,
    parameters: List<QueryParameter> = emptyList(),
    disallowedCharacterSet: Map<String, String> = emptyMap(),
    ignoreDefaultParameters: Boolean = false
): String = externalUrl(domain, subdomain, path, port, parameters, disallowedCharacterSet, ignoreDefaultParameters)

internal fun ApiClient.post(
    path: String,
    body: RequestPayload?,
    headers: List<HttpHeader>,
    timeoutInSeconds: Int,
    success: ((Any) -> Unit)? = null,
    failure: ((Throwable) -> Unit)? = null,
    completion: (() -> Unit)? = null
): io.reactivex.Observable<Any> = post(path, body, headers, timeoutInSeconds, success, failure, completion)
