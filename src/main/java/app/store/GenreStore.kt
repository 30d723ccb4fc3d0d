package app.store

import app.browse.SourceRepository
import app.catalog.Genre
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * The genre catalogue by id, as SourceRepository keeps it.
 */
object GenreStore {
    @JvmStatic
    val genres: BehaviorRelay<Map<Int, Genre>>
        get() = SourceRepository.genres
}
