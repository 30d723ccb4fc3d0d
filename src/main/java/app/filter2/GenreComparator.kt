package app.filter2

import app.catalog.Genre

/**
 * Genres by name: the order of the genre picker list (FilterTransform's visible-genres list), so
 * a picked index resolves to the genre shown at that position.
 */
typealias GenreComparator = SortKeyComparator<Genre>
