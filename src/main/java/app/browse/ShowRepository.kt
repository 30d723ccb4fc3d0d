package app.browse

import io.reactivex.Observable

/**
 * ShowApi's show request (GET content/show/{id}) under the name the Kotlin callers use.
 */
object ShowRepository {
    fun fetchShow(rgId: String): Observable<Any>? = ShowApi.INSTANCE.fetchShow(rgId)

    fun fetch(rgId: String): Observable<Any>? = fetchShow(rgId)
}
