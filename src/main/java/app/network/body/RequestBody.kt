/*
 * Models an outgoing request body as one of four cases and converts it to an OkHttp body. JSON and
 * list values are serialized with Gson under the json type, strings are sent unchanged under the
 * form type, and form maps become multipart form parts.
 */
package app.network.body

import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

sealed class RequestBody {
    fun getBodyType(): ContentType = when (this){
        is JsonBody -> ContentType.json
        is ListBody -> ContentType.json
        is FormBody -> ContentType.form
        is StringBody -> ContentType.form
    }

    fun toRequestBody(): okhttp3.RequestBody = when (this){
        is JsonBody -> Gson().toJson(value).toRequestBody(getBodyType().toMediaType())
        is ListBody -> Gson().toJson(value).toRequestBody(getBodyType().toMediaType())
        is FormBody -> MultipartBody.Builder().setType(MultipartBody.FORM).let {
            // Each value is sent as its toString, so mapOf("age" to 3) gives a part named age with
            // text 3; OkHttp's build rejects a multipart body with no parts, so an empty map fails
            // here.
            value.forEach { (key, field) -> it.addFormDataPart(key, field.toString()) }
            it.build()
        }
        is StringBody -> value.toRequestBody(getBodyType().toMediaType())
    }

    data class StringBody(val value: String) : RequestBody(){
        override fun toString(): String = "string(value=$value)"
    }
    data class JsonBody(val value: Map<String, Any>) : RequestBody(){
        override fun toString(): String = "json(value=$value)"
    }
    data class ListBody(val value: List<Any>) : RequestBody(){
        override fun toString(): String = "list(value=$value)"
    }
    data class FormBody(val value: Map<String, Any>) : RequestBody(){
        override fun toString(): String = "form(value=$value)"
    }
}
