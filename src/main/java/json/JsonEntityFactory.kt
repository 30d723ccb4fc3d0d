package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** The companion of a JsonEntity type: the Moshi adapter objects that type needs. */
interface JsonEntityFactory {
    val adapterFactories: List<Any>
        get() = emptyList()

    /** adapterFactories under its other name. */
    fun adapters(): List<Any> = adapterFactories

    /** A Moshi with these adapters added. */
    val moshi: Moshi
        get() = adapters().fold(Moshi.Builder()) { builder, adapter ->
            if (adapter is JsonAdapter.Factory) builder.add(adapter) else builder.add(adapter)
        }.build()
}
