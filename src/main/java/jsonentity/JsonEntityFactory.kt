package jsonentity

/**
 * The companion of a JsonEntity type, for the models that name its adapter list
 * getAdapterFactories() (json.JsonEntityFactory's adapterFactories as a function).
 */
interface JsonEntityFactory {
    fun getAdapterFactories(): List<Any> = emptyList()

    /** A Moshi with these adapters added, as json.JsonEntityFactory builds it. */
    val moshi: com.squareup.moshi.Moshi
        get() = getAdapterFactories().fold(com.squareup.moshi.Moshi.Builder()) { builder, adapter ->
            if (adapter is com.squareup.moshi.JsonAdapter.Factory) builder.add(adapter) else builder.add(adapter)
        }.build()
}
