/*
 * Converts RGContentPartial objects to and from JSON objects using Moshi's streaming reader and
 * writer. fromJson matches each JSON name by its index in options and decodes it with one of the
 * shared per-type adapters built in the constructor. Each value is held in a local, and the
 * RGContentPartial is built only after the whole object has been read, so a required field that
 * never appeared is reported after endObject. toJson writes the same 23 names in the same order.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RGContentPartialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGContentPartial>() {
    /**
     * A name's position in this list is the index selectName returns, so each name must stay at
     * the index its when branch expects; for example, "has_poster" is index 8. Inserting a name in
     * the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "slug",
            "content_type",
            "title",
            "overview",
            "imdb_rating",
            "rg_content_score",
            "rt_critics_rating",
            "has_poster",
            "released_on",
            "classification",
            "sources",
            "genres",
            "on_services",
            "on_free",
            "on_rent_purchases",
            "user_rating",
            "tracking",
            "watchlisted",
            "seen",
            "season_count",
            "featured_services",
            "episode_source_count")

    /**
     * This adapter is resolved once and reused for every required string field (id, slug, title
     * and overview), not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val contentTypeAdapter: JsonAdapter<RGMediaContentType> =
            moshi.adapter(RGMediaContentType::class.java, emptySet(), "contentType")

    /**
     * Object types (javaObjectType) let a JSON null decode to a Kotlin null, so imdb_rating,
     * rg_content_score and the fields read through integerAdapter become null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "imdbRating")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rtCriticsRating")

    /**
     * Built from the primitive boolean type, unlike nullableBooleanAdapter, and used only for
     * has_poster, the one required boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "hasPoster")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "releasedOn")

    /**
     * Shared by sources and featured_services, which are both required lists.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "sources")
    
    private val integerListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "genres")
    
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, 
        emptySet(), "onServices")
    
    private val userRatingTypeAdapter: JsonAdapter<RGMediaUserRatingType> = moshi.adapter(RGMediaUserRatingType::class.java,
            emptySet(), "userRating")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RGContentPartial {
        // Every field starts as null, meaning not yet seen; for the required fields, the final
        // constructor call tests that null to report a missing property.
        var id: String? = null
        var slug: String? = null
        var contentType: RGMediaContentType? = null
        var title: String? = null
        var overview: String? = null
        var imdbRating: Double? = null
        var rgContentScore: Double? = null
        var rtCriticsRating: Int? = null
        var hasPoster: Boolean? = null
        var releasedOn: String? = null
        var classification: String? = null
        var sources: List<String>? = null
        var genres: List<Int>? = null
        var streamingServices: Boolean? = null
        var freeServices: Boolean? = null
        var buyServices: Boolean? = null
        var userRating: RGMediaUserRatingType? = null
        var traking: Boolean? = null
        var watchList: Boolean? = null
        var seasonWatched: Boolean? = null
        var seasonCount: Int? = null
        var featuredServices: List<String>? = null
        var episodeSourceCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicated name simply reassigns its local, so the last occurrence in the object
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name (index -1) is skipped together with its whole value, nested
                    // objects included, so {"id":"x","extra":{"a":1}} reads as if extra were
                    // absent.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field throws unexpectedNull when its key is present with a JSON null,
                // naming both the Kotlin name and the JSON name; an absent key is handled later by
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
                        "slug", reader)
                2 -> contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentType", "content_type", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> overview = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "overview", "overview", reader)
                // An optional field keeps whatever its adapter returns, so an explicit null and an
                // absent key both leave null.
                5 -> imdbRating = doubleAdapter.fromJson(reader)
                6 -> rgContentScore = doubleAdapter.fromJson(reader)
                7 -> rtCriticsRating = integerAdapter.fromJson(reader)
                8 -> hasPoster = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPoster",
                        "has_poster", reader)
                9 -> releasedOn = nullableStringAdapter.fromJson(reader)
                10 -> classification = nullableStringAdapter.fromJson(reader)
                11 -> sources = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sources", "sources", reader)
                12 -> genres = integerListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "genres", "genres", reader)
                // The JSON names and the locals differ here: on_services fills streamingServices,
                // on_free fills freeServices, on_rent_purchases fills buyServices, tracking fills
                // traking, watchlisted fills watchList and seen fills seasonWatched. toJson reads
                // them back as onServices, onFree, onRentPurchase, tracking, watchlisted and seen.
                13 -> streamingServices = nullableBooleanAdapter.fromJson(reader)
                14 -> freeServices = nullableBooleanAdapter.fromJson(reader)
                15 -> buyServices = nullableBooleanAdapter.fromJson(reader)
                16 -> userRating = userRatingTypeAdapter.fromJson(reader)
                17 -> traking = nullableBooleanAdapter.fromJson(reader)
                18 -> watchList = nullableBooleanAdapter.fromJson(reader)
                19 -> seasonWatched = nullableBooleanAdapter.fromJson(reader)
                20 -> seasonCount = integerAdapter.fromJson(reader)
                21 -> featuredServices = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "featuredServices", "featured_services", reader)
                22 -> episodeSourceCount = integerAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, which leaves the reader positioned after this object for the
        // caller.
        reader.endObject()

        // Arguments are passed by position, so their order must match RGContentPartial's
        // constructor. The nine required fields throw missingProperty if their key never appeared.
        // The checks run left to right, so if both id and title are absent, the error names id.
        return RGContentPartial(id ?: throw Util.missingProperty("id", "id", reader), slug
                ?: throw Util.missingProperty("slug", "slug", reader),
                contentType ?: throw Util.missingProperty("contentType", "content_type", reader),
                title ?: throw Util.missingProperty("title", "title", reader), overview
                ?: throw Util.missingProperty("overview", "overview", reader), imdbRating,
                rgContentScore,rtCriticsRating, hasPoster ?: throw Util.missingProperty(
                "hasPoster", "has_poster", reader), releasedOn, classification, sources
                ?: throw Util.missingProperty("sources", "sources", reader), genres
                ?: throw Util.missingProperty("genres", "genres", reader),
                streamingServices, freeServices, buyServices, userRating, traking,
                watchList,seasonWatched, seasonCount,
                featuredServices ?: throw Util.missingProperty("featuredServices",
                        "featured_services", reader), episodeSourceCount)
    }

    override fun toJson(writer: JsonWriter, value: RGContentPartial?) {
        // Only the top-level value is refused; nullable fields inside it are passed on to their
        // own adapters.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // All 23 names are written on every call, in options order, including those whose value is
        // null; whether a null keeps its name in the output depends on the writer's serializeNulls
        // setting.
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("content_type")
        contentTypeAdapter.toJson(writer, value.contentType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("overview")
        stringAdapter.toJson(writer, value.overview)
        writer.name("imdb_rating")
        doubleAdapter.toJson(writer, value.imdbRating)
        writer.name("rg_content_score")
        doubleAdapter.toJson(writer, value.rgContentScore)
        writer.name("rt_critics_rating")
        integerAdapter.toJson(writer, value.rtCriticsRating)
        writer.name("has_poster")
        booleanAdapter.toJson(writer, value.hasPoster)
        writer.name("released_on")
        nullableStringAdapter.toJson(writer, value.releasedOn)
        writer.name("classification")
        nullableStringAdapter.toJson(writer, value.classification)
        writer.name("sources")
        stringListAdapter.toJson(writer, value.sources)
        writer.name("genres")
        integerListAdapter.toJson(writer, value.genres)
        writer.name("on_services")
        nullableBooleanAdapter.toJson(writer, value.onServices)
        writer.name("on_free")
        nullableBooleanAdapter.toJson(writer, value.onFree)
        writer.name("on_rent_purchases")
        nullableBooleanAdapter.toJson(writer, value.onRentPurchase)
        writer.name("user_rating")
        userRatingTypeAdapter.toJson(writer, value.userRating)
        writer.name("tracking")
        nullableBooleanAdapter.toJson(writer, value.tracking)
        writer.name("watchlisted")
        nullableBooleanAdapter.toJson(writer, value.watchlisted)
        writer.name("seen")
        nullableBooleanAdapter.toJson(writer, value.seen)
        writer.name("season_count")
        integerAdapter.toJson(writer, value.seasonCount)
        writer.name("featured_services")
        stringListAdapter.toJson(writer, value.featuredServices)
        writer.name("episode_source_count")
        integerAdapter.toJson(writer, value.episodeSourceCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RGContentPartial)"
}
