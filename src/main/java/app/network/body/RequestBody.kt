package app.network.body

import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

sealed class RequestBody {
    /**
     * JSON and list bodies share the JSON content type, while string bodies share the form type
     * with form bodies.
     */
    fun getBodyType() = when (this){
        is JsonBody -> ContentType.json
        is ListBody -> ContentType.json
        is FormBody -> ContentType.form
        is StringBody -> ContentType.form
    }

    /**
     * Each call builds a new Gson. A string body is sent as-is with no JSON encoding, so "a" stays
     * a rather than "\"a\"".
     */
    fun toRequestBody() = when (this){
        is JsonBody -> Gson().toJson(value).toRequestBody(getBodyType().toMediaType())
        is ListBody -> Gson().toJson(value).toRequestBody(getBodyType().toMediaType())
        is FormBody -> MultipartBody.Builder().setType(getBodyType().toMediaType()).let {
            // A form body has no value, so there are no parts to add
            throw NullPointerException()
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
    class FormBody protected constructor() : RequestBody(){
        // All form bodies are equal
        override fun equals(other: Any?): Boolean = other is FormBody
        // There is no form value to hash
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "form(value=null)"
    }
}
