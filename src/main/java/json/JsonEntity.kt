package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * A type read from and written to the API's JSON with Moshi. It names the Moshi adapters its
 * values need (hand-written enum adapters, for example) and its nested entities.
 */
interface JsonEntity {
    /** The Moshi adapter objects this type needs. */
    val adapterFactories: List<Any>
        get() = emptyList()

    /** adapterFactories under its other names. */
    fun adapters(): List<Any> = adapterFactories

    fun getJsonAdapters(): List<Any> = adapters()

    /** The entities nested in this one. */
    fun getChildren(): List<Any> = emptyList()

    /** A Moshi with these adapters added. */
    val moshi: Moshi
        get() = adapters().fold(Moshi.Builder()) { builder, adapter ->
            if (adapter is JsonAdapter.Factory) builder.add(adapter) else builder.add(adapter)
        }.build()
}
