package app.filter2

import app.binding.Optional
import app.catalog.CollectionBackground
import app.filter.CollectionCardSource
import app.filter.FilterValue
import app.filter.QueryParam
import io.reactivex.Observable

/**
 * Every variant holds lambdas, and data-class equality compares them by reference, so two
 * separately built options with identical values are not equal.
 */
sealed class Option {

    data class Changes(
        val setFilters: List<FilterValue>,
        val removeFilters: List<QueryParam>,
        val mergeFilters: List<FilterValue>,
    )

    /**
     * Only the closed title is observable; the open title stays fixed for the option's lifetime.
     */
    data class DropdownTitle(val closed: Observable<String>, val open: String)
    data class PopupTitle(val closed: Observable<CharSequence>, val open: String)
    data class GroupTitle(val closed: Observable<CharSequence>, val open: String)

    /**
     * Because changes is a function, a new Changes value is built on each call rather than once
     * when the option is created.
     */
    data class DropdownOption(val title: String, val changes: () -> Changes)
    data class dropdown(
        val title: DropdownTitle,
        val set: Observable<Boolean>,
        val options: List<DropdownOption>,
        val commit: (Changes) -> Unit,
        val clear: () -> Changes,
    ): Option()

    data class group(
        val title: GroupTitle,
        val set: Observable<Boolean>,
        val options: List<Option>,
        val commit: (Changes) -> Unit,
        val clear: () -> Changes,
    ): Option()

    data class popup(
        val title: PopupTitle,
        val set: Observable<Boolean>,
        val options: List<Option>,
        val setFilters: Observable<Map<String, FilterValue>>,
        val commit: (Changes) -> Unit,
        val clear: () -> Changes,
    ): Option()

    data class ToggleOption(
        val title: String,
        val selected: Observable<Boolean>,
        val changes: () -> Changes,
    )

    data class toggle(
        val title: String?,
        val options: List<ToggleOption>,
        val commit: (Changes) -> Unit,
    ): Option()

    data class slider(
        val title: String,
        val image: Int?,
        val minRange: Float,
        val maxRange: Float,
        val divide: Float,
        val set: Observable<Optional<Pair<Float, Float>>>,
        val changes: (Float, Float) -> Changes,
        val commit: (Changes) -> Unit,
    ): Option()

    data class collection(
        val title: String,
        val background: CollectionBackground,
        val options: Observable<List<CollectionCardSource>>,
        val changes: (Int) -> Changes,
        val commit: (Changes) -> Unit,
    ): Option()

    /**
     * The current selection arrives as strings, while changes takes Int values.
     */
    data class collections(
        val title: String,
        val set: Observable<List<String>>,
        val options: Observable<List<CollectionCardSource>>,
        val changes: (List<Int>) -> Changes,
        val commit: (Changes) -> Unit,
    ): Option()

    data class sources(
        val set: Observable<List<String>>,
        val changes: (List<String>) -> Changes,
        val commit: (Changes) -> Unit,
    ): Option()
}
