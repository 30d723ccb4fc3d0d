package app.filters

import android.content.Context
import android.view.View
import app.browse2.FilterOptionView
import app.browse2.OptionsFilterView
import app.browse2.RangeSliderView
import app.browse2.TitledListView
import app.browse2.ToggleOptionsView
import app.core.RGKit
import app.drawable.Rect2
import app.filter.FilterValue
import app.filter2.CollectionFilterViewModel
import app.filter2.Option
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * One option's row in the swipe filters popup: the view that shows the option and reports what
 * the user changes in it, and for a popup registered by a filter chip, where the chip is (anchor).
 */
class FilterHandler(@JvmField val view: View, @JvmField val anchor: Observable<Rect2>? = null) {

    /** The row of a popup view registered under a key, shown under its anchor. */
    constructor(config: FiltersPopupViewConfig) : this(config.view, config.anchor)

    /**
     * The row for option, built by the filter view of its kind: a chip with its choices for a
     * dropdown, a range slider, a row of toggles, collections as a titled list of cards, a chip
     * holding further options for a popup. The view reports each change to onChange instead of
     * committing it. The swipe filters offer no other kind of option; those get an empty view.
     * The views are made with the application's context, as the popup builds its handlers before
     * its own views.
     */
    constructor(
        option: Option,
        setFilters: Observable<Map<String, FilterValue>>,
        onChange: (Option.Changes) -> Unit
    ) : this(viewFor(RGKit.context!!, option, setFilters, onChange))

    companion object {
        // 6: no attribute set and no style, as for every filter view built in code.
        private const val NO_ATTRIBUTES = 6

        private fun viewFor(
            context: Context,
            option: Option,
            setFilters: Observable<Map<String, FilterValue>>,
            onChange: (Option.Changes) -> Unit
        ): View = when (option) {
            is Option.Dropdown -> {
                // Whether the dropdown's choices are open.
                val open = BehaviorRelay.createDefault(false)
                FilterOptionView(
                    context, null, 0,
                    FilterOptionView.FilterConfig(
                        { }, open, { isOpen -> open.accept(isOpen) }, option.title, option.set,
                        option.options, onChange, option.clear
                    ),
                    NO_ATTRIBUTES
                )
            }
            is Option.Slider -> RangeSliderView(
                context, null, 0,
                RangeSliderView.Config(
                    option.title, option.image, option.minRange, option.maxRange, option.divide,
                    option.set, option.changes, onChange
                ),
                NO_ATTRIBUTES
            )
            is Option.Toggle -> ToggleOptionsView(
                context, null, 0, ToggleOptionsView.Config(option.title, onChange, option.options), NO_ATTRIBUTES
            )
            is Option.Collections2 -> TitledListView(
                context, null, 0,
                CollectionFilterViewModel(option.title, option.changes, onChange, option.set, option.options),
                NO_ATTRIBUTES
            )
            is Option.Popup -> OptionsFilterView(
                context, null, 0,
                OptionsFilterView.Config(option.title, option.set, option.options, setFilters, onChange, option.clear),
                NO_ATTRIBUTES
            )
            else -> View(context)
        }
    }
}
