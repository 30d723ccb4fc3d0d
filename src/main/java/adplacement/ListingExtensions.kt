package adplacement

import app.filter.FilterSource
import app.filter.FilterValue
import io.realm.RealmObject

/** The record's stored filter options (FilterSource.filterOptions), as the listings read them. */
fun FilterSource<*, *>.toFilterOptions(): Map<String, FilterValue> = filterOptions

/** The record and its later changes. */
fun <E : RealmObject> E.observeChanges(): io.reactivex.Flowable<E> = asFlowable()

/** The person's cache key (class name and key), as the listing parcels it. */
val app.content.PersonContent.cacheKey: String
    get() = app.filter.Keyed.KeyedHelpers.buildCacheKey(this)
