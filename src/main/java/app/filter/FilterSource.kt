/*
 * Keeps a record's filter settings as JSON text and exposes them at three levels: the raw text, a
 * generic map parsed from it, and typed FilterValue entries. Reads flow from filtersJson to
 * filters to filterOptions. Writes flow back the same way, with each typed value flattened into
 * its own small map of JSON fields. applyFilters drops default-valued entries and compares the
 * rest with savedFilterOptions. Only when they differ does it write them onto the persisted record
 * through ErrorLogger.runWithRealm.
 */
package app.filter

import app.json.toMap
import refresh.Refreshable
import realmaccess.RealmProvider
import app.util.safeMapToString
import app.view.ErrorLogger
import org.json.JSONObject
import java.util.Calendar

interface FilterSource<This: FilterSource<This, Populated>, Populated> : RealmCreator<Populated> {
	val request: ObjectFactory<This, Populated>

	val clazz: Class<This>

	/**
	 * By default this is the current filterOptions, and applyFilters compares against it so
	 * unchanged settings cause no write.
	 */
	val savedFilterOptions: Map<String, FilterValue?>
		get() = filterOptions

	/**
	 * The filters as JSON text, as stored.
	 */
	var filtersJson: String

	var filters: Map<String, Any?>
		get() {
			// Any exception while parsing yields an empty map, so a malformed stored string reads
			// as having no filters.
			return try {
				JSONObject(filtersJson).toMap()
			} catch (e: Exception) {
				mapOf()
			}
		}
		set(newValue) {
			// The comparison is on serialized text, so the same content in a different key order
			// still counts as a change.
			if (newValue.safeMapToString() == filtersJson) { return }
			filtersJson = newValue.safeMapToString()
		}

	var filterOptions: Map<String, FilterValue>
		get() {
			// Each result key is taken from the FilterValue's own key, not from the JSON key it
			// was read under.
			return filters
				.mapValues {
					// An entry becomes null, and is dropped by filterValues, when its value is not
					// a map, its key matches no QueryParam value, or a required field is missing
					// or mistyped.
					when (val valMap = it.value as? Map<*, *>) {
						null -> null
						else -> QueryParam.values()
							.firstOrNull { p -> p.value == it.key }
							?.let { p -> when (p) {
								QueryParam.genres -> {
									((valMap["genres"]) as? List<Int>)?.let { FilterValue.GenresFilter(it) }
								}
								QueryParam.year -> {
									val start = (valMap["year_start"]) as? Int
									val end = (valMap["year_end"]) as? Int
									if (start == null || end == null) {
										null
									} else FilterValue.YearFilter(start, end)
								}
								QueryParam.imdb -> {
									// A whole-number rating may come back as Int instead of
									// Double, so both are accepted; an imdb_start of 7 becomes
									// 7.0.
									val start = ((valMap["imdb_start"]) as? Double)
										?: ((valMap["imdb_start"]) as? Int)?.toDouble()
									val end = ((valMap["imdb_end"]) as? Double)
										?: ((valMap["imdb_end"]) as? Int)?.toDouble()
									if (start == null || end == null) {
										null
									} else FilterValue.ImdbFilter(start, end)
								}
								QueryParam.rg -> {
									val start = (valMap["rg_start"]) as? Int
									val end = (valMap["rg_end"]) as? Int
									if (start == null || end == null) {
										null
									} else FilterValue.RgFilter(start, end)
								}
								QueryParam.tags -> {
									((valMap["tags"]) as? List<String>)?.let { FilterValue.TagsFilter(it) }
								}
								QueryParam.contentKind -> when((valMap["content_kind"]) as? String) {
									"movie" -> ContentKind.movie
									"show"  -> ContentKind.show
									"both"  -> ContentKind.both
									else    -> null
								}?.let { FilterValue.ContentKindFilter(it) }
								QueryParam.sort -> {
									val slug = (valMap["sort"]) as? String
									// A slug outside this list, or a missing slug, gives no sort
									// entry.
									listOf(SortOrder.DEFAULT, SortOrder.popular, SortOrder.imdb, SortOrder.alphabetical,
										SortOrder.watchlisted, SortOrder.seen, SortOrder.release, SortOrder.rgContentScore)
										.firstOrNull { it.getSlug() == slug }
										?.let { FilterValue.SortFilter(it) }
								}
								QueryParam.availability -> {
									when((valMap["availability"]) as? String) {
										"all" -> Availability.allServices
										"onsources" -> Availability.onServices
										"notonsources" -> Availability.notOnServices
										else -> null
									}?.let { FilterValue.AvailabilityFilter(it) }
								}
								QueryParam.decade -> {
									val decade = (valMap["decade"]) as? Int
									decade?.let{ FilterValue.DecadeFilter(it) }
								}
								// An empty source list counts as no override.
								QueryParam.overrideSources -> {
									((valMap["override_sources"]) as? List<String>)
										?.let { if (it.isEmpty()) null else FilterValue.OverrideSourcesFilter(it) }
								}
							}}
					}
				}
				.filterValues { it != null }
				.mapValues { it.value as FilterValue }
				.mapKeys { it.value.key }
		}
		set(newValue) {
			// Writes each value under the same field names the getter reads back. Empty genres and
			// the default sort produce empty maps.
			fun valuesMap(v: FilterValue): Map<String, Any?> {
				return when (v) {
					is FilterValue.AvailabilityFilter ->
						mapOf("availability" to v.availability.getSlug())
					is FilterValue.ContentKindFilter ->
						mapOf("content_kind" to v.kind.getSlug())
					is FilterValue.DecadeFilter ->
						mapOf("decade" to v.decade)
					is FilterValue.TagsFilter ->
						mapOf("tags" to v.tags)
					is FilterValue.GenresFilter ->
						if (v.genres.isEmpty()) mapOf() else mapOf("genres" to v.genres)
					is FilterValue.SortFilter -> {
						val s = v.sort.getSlug()
						if (s == SortOrder.DEFAULT.getSlug()) mapOf()
						else mapOf("sort" to s)
					}
					is FilterValue.RgFilter ->
						mapOf("rg_start" to v.start, "rg_end" to v.end)
					is FilterValue.ImdbFilter ->
						mapOf("imdb_start" to v.start, "imdb_end" to v.end)
					is FilterValue.YearFilter ->
						mapOf("year_start" to v.start, "year_end" to v.end)
					is FilterValue.OverrideSourcesFilter ->
						mapOf("override_sources" to v.sources)
				}
			}
			// Sorting by key keeps the JSON order stable, so the filters setter's text comparison
			// recognises unchanged content.
			filters = newValue.toSortedMap().mapKeys { it.value.key }.mapValues { valuesMap(it.value) }
		}

	fun applyFilters(new: Map<String, FilterValue>) {
		val newValue =
			new.filterValues {
				// Drops entries that equal their defaults: empty genres, the default sort, empty
				// override sources, and a year range of exactly 1900 to the current year plus one.
				when(it) {
					is FilterValue.DecadeFilter -> true
					is FilterValue.AvailabilityFilter -> true
					is FilterValue.ContentKindFilter -> true
					is FilterValue.TagsFilter -> true
					is FilterValue.GenresFilter -> it.genres.isNotEmpty()
					is FilterValue.SortFilter -> it.sort.getSlug() != SortOrder.DEFAULT.getSlug()
					is FilterValue.RgFilter -> true
					is FilterValue.ImdbFilter -> true
					is FilterValue.YearFilter -> it.start != 1900 || it.end != Calendar.getInstance().get(Calendar.YEAR) + 1
					is FilterValue.OverrideSourcesFilter -> it.sources.isNotEmpty()
				}
			}
		// Equal maps mean nothing to persist, so no realm work is started.
		if (newValue == savedFilterOptions) { return }

		// Read up front so the lambdas below only capture plain values, not this object.
		val key = primaryKey
		val type = clazz
		val factory = request

		// The first lambda looks the record up without a realm and refreshes it if it is
		// Refreshable. The second finds it in the given realm and assigns the filtered options,
		// which runs the setter chain down to filtersJson.
		ErrorLogger.runWithRealm(RealmProvider.instance, {
			val found = RealmCreator.findOrCreate(type, factory, key, null, false, null)
			if (found is Refreshable) {
				found.refresh()
			}
		}, { realm ->
			RealmCreator.findOrCreate(type, factory, key, null, false, realm)?.filterOptions = newValue
		})
	}

	val sources: List<FilterOption>

	/** The stored filter options of a record, as the Java mappers read them. */
	object FilterCodec {
		@JvmStatic
		fun toFilterOptions(source: FilterSource<*, *>): Map<String, FilterValue> = source.filterOptions

		/** source.applyFilters, as the swipe session's filter sync calls it. */
		@JvmStatic
		fun applyFilters(source: FilterSource<*, *>, new: Map<String, FilterValue>) = source.applyFilters(new)
	}

}
