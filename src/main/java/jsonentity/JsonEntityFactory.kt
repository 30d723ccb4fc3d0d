package jsonentity

/**
 * The companion of a JsonEntity type, for the models that name its adapter list
 * getAdapterFactories() (json.JsonEntityFactory's adapterFactories as a function).
 */
interface JsonEntityFactory {
    fun getAdapterFactories(): List<Any> = emptyList()
}
