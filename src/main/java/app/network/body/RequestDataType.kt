package app.network.body

sealed class RequestDataType {
    /**
     * FormPayload is the only kind that maps to form, and every other direct kind maps to JSON.
     * DataHeaders defers to the type it wraps, so DataHeaders(DataHeaders(FormPayload)) gives
     * form.
     */
    fun getFormat(): ContentType = when(this) {
        is JsonPayload -> ContentType.json
        is PlainPayload -> ContentType.json
        is RawPayload -> ContentType.json
        is TextPayload -> ContentType.json
        is FormPayload -> ContentType.form
        is MultipartPayload -> ContentType.json
        is DataHeaders -> dataType.getFormat()
    }

    object JsonPayload : RequestDataType()
    object MultipartPayload : RequestDataType()
    object TextPayload : RequestDataType()
    object PlainPayload : RequestDataType()
    object RawPayload : RequestDataType()
    object FormPayload : RequestDataType()
    /** The list payload (MultipartPayload) under the name the tracking listings pass it by. */
    class Default private constructor() {
        companion object {
            @JvmField val INSTANCE: RequestDataType = MultipartPayload
        }
    }

    data class DataHeaders(val dataType: RequestDataType) : RequestDataType() {
        override fun toString(): String = "dataHeaders(dataType=$dataType)"
    }

    companion object {
        /** A first page that is one JSON object (TextPayload), such as a person's page. */
        val Initial: RequestDataType get() = TextPayload

        /** A following page that is a JSON array (MultipartPayload). */
        val NextPage: RequestDataType get() = MultipartPayload
    }
}
