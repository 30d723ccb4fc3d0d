/*
 * Reads and writes RGPersonDomain as a JSON object keyed by snake_case names. fromJson matches
 * each key against a fixed name table and decodes its value through one of five delegate adapters
 * taken from the Moshi instance at construction. Values wait in local variables, and the object is
 * built only after the closing brace, so required fields are checked once the whole object has
 * been seen. toJson writes the same eleven keys in the table's order, so its output can be read
 * back by fromJson.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RGPersonDomainJsonAdapter(moshi: Moshi) : JsonAdapter<RGPersonDomain>() {

    /**
     * The index selectName returns is a position in this list, and the when branches in fromJson
     * depend on it, so inserting or reordering a name shifts every later branch onto the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug",
            "biography", "birthdate", "role", "has_square", "role_type", "initial_credits",
            "credits", "best_of")

    /**
     * Shared by the required keys id, name and slug, and fromJson turns a null result into an
     * error at each use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "biography")

    /**
     * The boxed Boolean type lets has_square be null or absent, which leaves hasSquare null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hasSquare")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "roleType")

    /**
     * One List<RGContentPartial> adapter serves initial_credits, credits and best_of.
     */
    private val contentListAdapter: JsonAdapter<List<RGContentPartial>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, RGContentPartial::class.java), emptySet(), "initialCredits")

    override fun toString(): String = "GeneratedJsonAdapter(RGPersonDomain)"

    override fun fromJson(reader: JsonReader): RGPersonDomain {
        reader.beginObject()

        // Each recognised key fills one of these, and if a key repeats, the later value overwrites
        // the earlier one.
        var id: String? = null
        var name: String? = null
        var slug: String? = null
        var biography: String? = null
        var birthdate: String? = null
        var role: String? = null
        var hasSquare: Boolean? = null
        var roleType: Int? = null
        var initialCredits: List<RGContentPartial>? = null
        var credits: List<RGContentPartial>? = null
        var bestOf: List<RGContentPartial>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails here at once, while an absent key is caught
                // only after the loop. For example, {"id":null} throws unexpected-null for id, but
                // {"name":"x","slug":"y"} reaches the constructor and throws missing-property for
                // id.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                2 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
                        reader)
                // Optional keys stay null whether the value is JSON null or the key is absent.
                3 -> biography = nullableStringAdapter.fromJson(reader)
                4 -> birthdate = nullableStringAdapter.fromJson(reader)
                5 -> role = nullableStringAdapter.fromJson(reader)
                6 -> hasSquare = booleanAdapter.fromJson(reader)
                7 -> roleType = intAdapter.fromJson(reader)
                8 -> initialCredits = contentListAdapter.fromJson(reader)
                9 -> credits = contentListAdapter.fromJson(reader)
                10 -> bestOf = contentListAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // Required values are checked in the order id, name, slug, so only the first missing one
        // is reported.
        return RGPersonDomain(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                biography = biography,
                hasSquare = hasSquare,
                roleType = roleType,
                birthdate = birthdate,
                role = role,
                initialCredits = initialCredits,
                credits = credits,
                bestOf = bestOf
        )
    }

    override fun toJson(writer: JsonWriter, value: RGPersonDomain?) {
        // Only a non-null person can be written, and callers with nullable values must wrap this
        // adapter in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        // Nullable fields are still named here, and the writer's serializeNulls setting decides
        // whether a null key appears in the output.
        writer.name("biography")
        nullableStringAdapter.toJson(writer, value.biography)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, value.birthdate)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.name("has_square")
        booleanAdapter.toJson(writer, value.hasSquare)
        writer.name("role_type")
        intAdapter.toJson(writer, value.roleType)
        writer.name("initial_credits")
        contentListAdapter.toJson(writer, value.initialCredits)
        writer.name("credits")
        contentListAdapter.toJson(writer, value.credits)
        writer.name("best_of")
        contentListAdapter.toJson(writer, value.bestOf)
        writer.endObject()
    }
}
