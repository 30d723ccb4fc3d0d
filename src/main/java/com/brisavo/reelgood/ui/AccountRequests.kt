package com.brisavo.reelgood.ui

import app.browse.ApiClient2
import app.network.body.ContentType
import app.network.body.RequestBody
import app.network.body.RequestDataType
import io.reactivex.Observable

/**
 * A POST to the account API whose JSON answer goes to responseParser, sent once with no retry like
 * the app's other sign-in requests (MainActivity's Facebook login).
 */
internal fun ApiClient2.request(url: String, body: RequestBody, responseParser: (Any) -> Unit): Observable<Any> =
    requestWithBody(url, body, emptyList(), ContentType.json, RequestDataType.TextPayload, null, 0, responseParser, null, null)
