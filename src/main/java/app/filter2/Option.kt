/*
 * Models filter controls as sealed variants, each pairing observable state with functions that
 * build a Changes value and a commit callback that receives one. A typical path is that a
 * control's changes or clear function yields a Changes, and the UI hands that result to the same
 * variant's commit. Several variants also expose alias fields that hold the very same references,
 * assigned once when the object is constructed.
 */
package app.filter2

import app.binding.Optional
import app.catalog.CollectionBackground
import app.filter.CollectionCardSource
import app.filter.FilterValue
import app.filter.QueryParam
import io.reactivex.Observable

/**
 * Only Dropdown, Group, Popup, Toggle, Slider, Collection2, Collections2 and Sources extend
 * Option, so the title, option and Changes classes nested here cannot appear in an options list.
 */
sealed class Option {

    data class Changes(
        @JvmField
        val setFilters: List<FilterValue>,
        @JvmField
        val removeFilters: List<QueryParam>,
        val mergeFilters: List<FilterValue>,
    )

    /**
     * Unlike PopupTitle and GroupTitle, the collapsed label stream emits String rather than
     * CharSequence, while the expanded label stays a fixed string.
     */
    data class DropdownTitle(@JvmField val closed: Observable<String>, @JvmField val open: String)
    data class PopupTitle(@JvmField val closed: Observable<CharSequence>, @JvmField val open: String) {
        /** closed under the name the filter chip binds its title text by. */
        @JvmField val text: Observable<CharSequence> = closed
    }
    data class GroupTitle(@JvmField val closed: Observable<CharSequence>, @JvmField val open: String)

    /**
     * changes is a function, so a fresh Changes is built on each call rather than stored with the
     * option.
     */
    data class DropdownOption(@JvmField val title: String, @JvmField val changes: () -> Changes)
    /**
     * A Dropdown lists only DropdownOption entries, whereas Group and Popup nest further Option
     * variants.
     */
    data class Dropdown(
        @JvmField
        val title: DropdownTitle,
        @JvmField
        val set: Observable<Boolean>,
        @JvmField
        val options: List<DropdownOption>,
        @JvmField
        val commit: (Changes) -> Unit,
        @JvmField
        val clear: () -> Changes,
    ): Option()

    data class Group(
        @JvmField
        val title: GroupTitle,
        @JvmField
        val set: Observable<Boolean>,
        @JvmField
        val options: List<Option>,
        @JvmField
        val commit: (Changes) -> Unit,
        @JvmField
        val clear: () -> Changes,
    ): Option()

    /**
     * Popup is the only variant that also carries a stream of maps from String keys to
     * FilterValue.
     */
    data class Popup(
        @JvmField
        val title: PopupTitle,
        @JvmField
        val set: Observable<Boolean>,
        @JvmField
        val options: List<Option>,
        @JvmField
        val setFilters: Observable<Map<String, FilterValue>>,
        @JvmField
        val commit: (Changes) -> Unit,
        @JvmField
        val clear: () -> Changes,
    ): Option() {
        // The fields under the names the filters popup builder (CaseDispatcher case 4) reads them by.
        @JvmField
        val isSet: Observable<Boolean> = set
        /**
         * copy runs the primary constructor, so after a copy the alias is assigned again and still
         * matches options.
         */
        @JvmField
        val items: List<Option> = options
        @JvmField
        val filters: Observable<Map<String, FilterValue>> = setFilters
    }

    data class ToggleOption(
        @JvmField
        val title: String,
        @JvmField
        val selected: Observable<Boolean>,
        @JvmField
        val changes: () -> Changes,
    )

    /**
     * The title may be null, and Toggle has no set stream or clear function; each ToggleOption
     * carries its own selected stream instead.
     */
    data class Toggle(
        @JvmField
        val title: String?,
        @JvmField
        val options: List<ToggleOption>,
        @JvmField
        val commit: (Changes) -> Unit,
    ): Option()

    /**
     * set emits an Optional pair of bounds, and changes takes two Floats to build the Changes for
     * that pair.
     */
    data class Slider(
        @JvmField
        val title: String,
        @JvmField
        val image: Int?,
        @JvmField
        val minRange: Float,
        @JvmField
        val maxRange: Float,
        @JvmField
        val divide: Float,
        @JvmField
        val set: Observable<Optional<Pair<Float, Float>>>,
        @JvmField
        val changes: (Float, Float) -> Changes,
        @JvmField
        val commit: (Changes) -> Unit,
    ): Option() {
        // The fields under the names the filters popup reads them by.
        @JvmField
        val steps: Int? = image
        /**
         * steps and icon both alias image, so both are null whenever image is null.
         */
        @JvmField
        val minimum: Float = minRange
        @JvmField
        val maximum: Float = maxRange
        @JvmField
        val increment: Float = divide
        @JvmField
        val range: Observable<Optional<Pair<Float, Float>>> = set
        // And under the names the filters popup builder (CaseDispatcher case 4) reads them by.
        @JvmField
        val icon: Int? = image
        @JvmField
        val step: Float = divide
        @JvmField
        val selection: Observable<Optional<Pair<Float, Float>>> = set
    }

    /**
     * changes here takes a single Int, while Collections2 takes a list of Ints even though its set
     * stream emits Strings.
     */
    data class Collection2(
        @JvmField
        val title: String,
        @JvmField
        val background: CollectionBackground,
        @JvmField
        val options: Observable<List<CollectionCardSource>>,
        @JvmField
        val changes: (Int) -> Changes,
        @JvmField
        val commit: (Changes) -> Unit,
    ): Option()

    data class Collections2(
        @JvmField
        val title: String,
        @JvmField
        val set: Observable<List<String>>,
        @JvmField
        val options: Observable<List<CollectionCardSource>>,
        @JvmField
        val changes: (List<Int>) -> Changes,
        @JvmField
        val commit: (Changes) -> Unit,
    ): Option()

    /**
     * Sources has no title, and its changes function takes the list of String selections directly.
     */
    data class Sources(
        @JvmField
        val set: Observable<List<String>>,
        @JvmField
        val changes: (List<String>) -> Changes,
        @JvmField
        val commit: (Changes) -> Unit,
    ): Option() {
        /** set under the name the filters popup builder (CaseDispatcher case 4) reads it by. */
        @JvmField
        val selection: Observable<List<String>> = set
    }
}
