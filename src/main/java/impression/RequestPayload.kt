/*
 * Models an HTTP request body as one of four cases and turns it into an OkHttp RequestBody. JSON
 * maps and lists are serialized with Gson under the JSON content type. Form maps become multipart
 * form-data, and strings are sent as is, both under the form content type.
 */
package impression

import app.network.body.ContentType
import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

sealed class RequestPayload {
    data class json(val value: Map<String, Any?>) : RequestPayload()

    data class list(val value: List<Any>) : RequestPayload()

    data class form(val value: Map<String, String>) : RequestPayload()

    data class string(val value: String) : RequestPayload()

    val mediaType: ContentType
        get() = when (this) {
            is json,
            is list -> ContentType.json

            is form,
            is string -> ContentType.form
        }

    fun toRequestBody(): RequestBody {
        // Gson leaves out null map values by default, so json(mapOf("a" to null)) is sent as {}.
        return when (this) {
            is json -> Gson().toJson(this.value).toRequestBody(this.mediaType.toMediaType())
            is list -> Gson().toJson(this.value).toRequestBody(this.mediaType.toMediaType())
            is form -> {
                // OkHttp's setType throws IllegalArgumentException unless the media type's type is
                // multipart. Each map entry becomes one form-data part, in the map's iteration
                // order.
                val formBuilder = MultipartBody.Builder().setType(this.mediaType.toMediaType())
                this.value.forEach {
                    formBuilder.addFormDataPart(name = it.key, value = it.value)
                }
                formBuilder.build()
            }
            is string -> this.value.toRequestBody(this.mediaType.toMediaType())
        }
    }

    companion object {
        /** A JSON body of the given items: the connections' name for list. */
        @JvmStatic
        fun JsonBody(value: List<Any>): RequestPayload = list(value)
    }
}
