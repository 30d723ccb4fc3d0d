/*
 * Converts RGSwipeWithFriendsContentItem to and from a JSON object using Moshi. The constructor
 * resolves one adapter for each distinct Kotlin type from the given Moshi instance, and properties
 * of the same type share one adapter. fromJson matches each key against a fixed name table and
 * stores the values in nullable locals, then checks the required ones and calls the item
 * constructor. toJson writes all twenty-four properties in the same order as the table. A required
 * property fails on an explicit JSON null while it is read, and fails again after the loop if its
 * key never appeared.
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
import java.io.IOException

class RGSwipeWithFriendsContentItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RGSwipeWithFriendsContentItem>() {
    /**
     * A key's position in this table is its case number in fromJson, so "content_type" is index 3.
     * Inserting or reordering names means renumbering every branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("swipeLikes", "id", "slug",
            "content_type", "title", "overview", "imdb_rating", "rg_content_score",
            "rt_critics_rating", "has_poster", "released_on", "classification", "sources", "genres",
            "on_services", "on_free", "on_rent_purchases", "user_rating", "tracking", "watchlisted",
            "seen", "season_count", "featured_services", "episode_source_count")

    /**
     * Looked up with the primitive int class, unlike the boxed Int adapter used for the optional
     * counts. The last argument only names the property in Moshi's error message if the lookup
     * fails.
     */
    private val swipeLikesAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "swipeLikes")

    /**
     * Shared by id, slug, title and overview, because all four are non-null strings.
     */
    private val idAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    private val contentTypeAdapter: JsonAdapter<RGMediaContentType> =
            moshi.adapter(RGMediaContentType::class.java, emptySet(), "contentType")

    /**
     * Uses the boxed Double so that an absent value can stay null; it also reads and writes
     * rg_content_score.
     */
    private val imdbRatingAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "imdbRating")

    /**
     * Boxed Int adapter shared by rt_critics_rating, season_count and episode_source_count, none
     * of which is required.
     */
    private val rtCriticsRatingAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rtCriticsRating")

    private val hasPosterAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "hasPoster")

    private val releasedOnAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "releasedOn")

    /**
     * Serves both sources and featured_services. The type is built with Types so that Moshi can
     * resolve the generic List<String>.
     */
    private val sourcesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sources")

    /**
     * The element class is the boxed Integer, because a generic list holds boxed values.
     */
    private val genresAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "genres")

    /**
     * Shared by all six optional flags: on_services, on_free, on_rent_purchases, tracking,
     * watchlisted and seen.
     */
    private val onServicesAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onServices")

    private val userRatingAdapter: JsonAdapter<RGMediaUserRatingType?> =
            moshi.adapter(RGMediaUserRatingType::class.java, emptySet(), "userRating")


    /**
     * Every property starts as null, so after the loop a null means the key never appeared or, for
     * an optional property, that it held JSON null. If a key repeats within the object, it is read
     * again and the later value wins.
     */
    override fun fromJson(reader: JsonReader): RGSwipeWithFriendsContentItem {
        var swipeLikes: Int? = null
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
        var onServices: Boolean? = null
        var onFree: Boolean? = null
        var onRentPurchases: Boolean? = null
        var userRating: RGMediaUserRatingType? = null
        var tracking: Boolean? = null
        var watchlisted: Boolean? = null
        var seen: Boolean? = null
        var seasonCount: Int? = null
        var featuredServices: List<String>? = null
        var episodeSourceCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key that is not in the table, for example
                    // "foo". Both its name and its value must be skipped to leave the reader at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    swipeLikes = swipeLikesAdapter.fromJson(reader)
                    // Rejects an explicit JSON null immediately, with the reader's path in the
                    // error. A key that is missing altogether is caught only after the loop.
                    swipeLikes
                            ?: throw Util.unexpectedNull("swipeLikes", "swipeLikes",
                                    reader)
                }
                1 -> {
                    id = idAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                2 -> {
                    slug = idAdapter.fromJson(reader)
                    slug ?: throw Util.unexpectedNull("slug", "slug", reader)
                }
                3 -> {
                    contentType = contentTypeAdapter.fromJson(reader)
                    contentType
                            ?: throw Util.unexpectedNull("contentType",
                                    "content_type", reader)
                }
                4 -> {
                    title = idAdapter.fromJson(reader)
                    title ?: throw Util.unexpectedNull("title", "title", reader)
                }
                5 -> {
                    overview = idAdapter.fromJson(reader)
                    overview
                            ?: throw Util.unexpectedNull("overview", "overview",
                                    reader)
                }
                // Optional property with no null check, so a JSON null is kept as null. The same
                // holds for every branch below that lacks an elvis throw.
                6 -> {
                    imdbRating = imdbRatingAdapter.fromJson(reader)
                }
                7 -> {
                    rgContentScore = imdbRatingAdapter.fromJson(reader)
                }
                8 -> {
                    rtCriticsRating = rtCriticsRatingAdapter.fromJson(reader)
                }
                9 -> {
                    hasPoster = hasPosterAdapter.fromJson(reader)
                    hasPoster
                            ?: throw Util.unexpectedNull("hasPoster", "has_poster",
                                    reader)
                }
                10 -> {
                    releasedOn = releasedOnAdapter.fromJson(reader)
                }
                11 -> {
                    classification = releasedOnAdapter.fromJson(reader)
                }
                12 -> {
                    sources = sourcesAdapter.fromJson(reader)
                    sources ?: throw Util.unexpectedNull("sources", "sources", reader)
                }
                13 -> {
                    genres = genresAdapter.fromJson(reader)
                    genres ?: throw Util.unexpectedNull("genres", "genres", reader)
                }
                14 -> {
                    onServices = onServicesAdapter.fromJson(reader)
                }
                15 -> {
                    onFree = onServicesAdapter.fromJson(reader)
                }
                16 -> {
                    onRentPurchases = onServicesAdapter.fromJson(
                            reader
                    )
                }
                17 -> {
                    userRating = userRatingAdapter.fromJson(reader)
                }
                18 -> {
                    tracking = onServicesAdapter.fromJson(reader)
                }
                19 -> {
                    watchlisted = onServicesAdapter.fromJson(reader)
                }
                20 -> {
                    seen = onServicesAdapter.fromJson(reader)
                }
                21 -> {
                    seasonCount = rtCriticsRatingAdapter.fromJson(reader)
                }
                22 -> {
                    featuredServices = sourcesAdapter.fromJson(reader)
                    featuredServices
                            ?: throw Util.unexpectedNull("featuredServices",
                                    "featured_services", reader)
                }
                23 -> {
                    episodeSourceCount = rtCriticsRatingAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must follow the RGSwipeWithFriendsContentItem
        // constructor. Each required argument throws missingProperty, naming both the Kotlin and
        // JSON names, if its key never appeared. For example, an object without "genres" fails
        // here even though every other key was read.
        return RGSwipeWithFriendsContentItem(
                swipeLikes
                        ?: throw Util.missingProperty("swipeLikes", "swipeLikes",
                                reader), id
                ?: throw Util.missingProperty("id", "id", reader), slug
                ?: throw Util.missingProperty("slug", "slug", reader), contentType
                ?: throw Util.missingProperty("contentType", "content_type", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                overview
                        ?: throw Util.missingProperty("overview", "overview",
                                reader), imdbRating,
                rgContentScore, rtCriticsRating, hasPoster
                ?: throw Util.missingProperty("hasPoster", "has_poster", reader),
                releasedOn, classification,
                sources ?: throw Util.missingProperty("sources", "sources", reader),
                genres ?: throw Util.missingProperty("genres", "genres", reader),
                onServices,
                onFree, onRentPurchases, userRating, tracking, watchlisted, seen, seasonCount,
                featuredServices
                        ?: throw Util.missingProperty("featuredServices",
                                "featured_services", reader),
                episodeSourceCount)
    }

    /**
     * Writes a non-null item only; a null value throws, so callers holding a nullable item need
     * the nullSafe() wrapper. Every name is written, and each value, nullable or not, is passed
     * straight to its adapter.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RGSwipeWithFriendsContentItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("swipeLikes")
        swipeLikesAdapter.toJson(writer, value.swipeLikes)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("slug")
        idAdapter.toJson(writer, value.slug)
        writer.name("content_type")
        contentTypeAdapter.toJson(writer, value.contentType)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("overview")
        idAdapter.toJson(writer, value.overview)
        writer.name("imdb_rating")
        imdbRatingAdapter.toJson(writer, value.imdbRating)
        writer.name("rg_content_score")
        imdbRatingAdapter.toJson(writer, value.rgContentScore)
        writer.name("rt_critics_rating")
        rtCriticsRatingAdapter.toJson(writer, value.rtCriticsRating)
        writer.name("has_poster")
        hasPosterAdapter.toJson(writer, value.hasPoster)
        writer.name("released_on")
        releasedOnAdapter.toJson(writer, value.releasedOn)
        writer.name("classification")
        releasedOnAdapter.toJson(writer, value.classification)
        writer.name("sources")
        sourcesAdapter.toJson(writer, value.sources)
        writer.name("genres")
        genresAdapter.toJson(writer, value.genres)
        writer.name("on_services")
        onServicesAdapter.toJson(writer, value.onServices)
        writer.name("on_free")
        onServicesAdapter.toJson(writer, value.onFree)
        writer.name("on_rent_purchases")
        onServicesAdapter.toJson(writer, value.onRentPurchases)
        writer.name("user_rating")
        userRatingAdapter.toJson(writer, value.userRating)
        writer.name("tracking")
        onServicesAdapter.toJson(writer, value.tracking)
        writer.name("watchlisted")
        onServicesAdapter.toJson(writer, value.watchlisted)
        writer.name("seen")
        onServicesAdapter.toJson(writer, value.seen)
        writer.name("season_count")
        rtCriticsRatingAdapter.toJson(writer, value.seasonCount)
        writer.name("featured_services")
        sourcesAdapter.toJson(writer, value.featuredServices)
        writer.name("episode_source_count")
        rtCriticsRatingAdapter.toJson(writer, value.episodeSourceCount)
        writer.endObject()
    }

    /**
     * Labels this adapter when it is printed, for example in logs.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RGSwipeWithFriendsContentItem" + ')'
    }

}
