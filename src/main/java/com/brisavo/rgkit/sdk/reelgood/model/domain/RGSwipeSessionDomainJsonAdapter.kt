/*
 * Converts RGSwipeSessionDomain to and from a JSON object with the keys id, filter and matches,
 * handing each value to its own Moshi adapter. fromJson matches each key to its index in options,
 * stores the value in a local and keeps a bitmask of whether matches was read. That mask decides
 * which constructor builds the result: the plain one when matches was read, otherwise the
 * reflective defaults constructor, looked up once and cached in constructorRef. toJson always
 * writes all three keys in that same order.
 */
package com.brisavo.rgkit.sdk.reelgood.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RGSwipeSessionDomainJsonAdapter(moshi: Moshi) :
    JsonAdapter<RGSwipeSessionDomain>() {
  /**
   * The order of these names fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "filter", "matches")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val filterAdapter: JsonAdapter<RGSwipeWithFriendsFilter> =
      moshi.adapter(RGSwipeWithFriendsFilter::class.java, emptySet(), "filter")

  private val matchesAdapter: JsonAdapter<List<RGSwipeWithFriendsContentItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RGSwipeWithFriendsContentItem::class.java), emptySet(), "matches")

  @Volatile
  private var constructorRef: Constructor<RGSwipeSessionDomain>? = null

  override fun fromJson(reader: JsonReader): RGSwipeSessionDomain {
    var localConstructor: Constructor<RGSwipeSessionDomain>? = constructorRef
    var id: String? = null
    var filter: RGSwipeWithFriendsFilter? = null
    var matches: List<RGSwipeWithFriendsContentItem>? = null
    reader.beginObject()
    // All bits start set. Bit 2 (value 4) set means matches still needs its default, and reading
    // matches clears it: -1 and 0xfffffffb gives -5.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped along with their values.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws unexpectedNull, while a key that never appears is reported
        // later by missingProperty.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> filter = filterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter",
            "filter", reader)
        2 -> {
          matches = matchesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matches",
              "matches", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffb only if matches was read, so all three values are known and the
    // cast cannot fail.
    if (mask0 == 0xfffffffb.toInt()) {
      return RGSwipeSessionDomain(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
          matches = matches as List<RGSwipeWithFriendsContentItem>
      )
    } else {
      if (localConstructor == null) {
        // This constructor takes the three fields, the int mask and a marker, and supplies the
        // class default for matches, which is passed as null.
        localConstructor =
            RGSwipeSessionDomain::class.java.getDeclaredConstructor(String::class.java,
            RGSwipeWithFriendsFilter::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor!!
      }
      // id and filter have no default here, so if either is missing this still throws.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          filter ?: throw Util.missingProperty("filter", "filter", reader),
          matches,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RGSwipeSessionDomain?) {
    // This adapter rejects null; callers that need nulls must wrap it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("filter")
    filterAdapter.toJson(writer, value_.filter)
    writer.name("matches")
    matchesAdapter.toJson(writer, value_.matches)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RGSwipeSessionDomain").append(')')
    }
}
